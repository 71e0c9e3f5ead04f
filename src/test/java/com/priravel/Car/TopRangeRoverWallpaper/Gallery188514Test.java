/*
 * Drives the photo index the way a user would, with Robolectric standing in for the device, and
 * checks each action against the assets it should serve. Each test first calls startIndex, which
 * launches the activity from the package's launch intent and waits until every visible thumbnail
 * has a drawable. Later steps read shared state from the shadows: the queue of started intents,
 * the dialogs, toasts, permission requests, MediaStore inserts and the wallpaper. The main looper
 * is idled after each tap, because the click handlers and the loader's handler post their work to
 * it.
 */
package com.priravel.Car.TopRangeRoverWallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app's actions through its launcher activity, as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public class Gallery188514Test {
	/**
	 * The only permission the set-as flow asks for; tests pass it to grantPermissions and compare
	 * it with what the activity requested.
	 */
	private static final String[] WRITE = { Manifest.permission.WRITE_EXTERNAL_STORAGE };
	/**
	 * Expected width and height of each photo, by index position, as decoded from the assets.
	 */
	private static final int[][] SIZES = { { 480, 800 }, { 400, 800 }, { 480, 720 } };

	private final Application app = RuntimeEnvironment.getApplication();
	private Gallery188514 activity;
	private RecyclerView recycler;

	/** Starts the app as a device's launcher does, with a bounded wait for the thumbnails. */
	private void startIndex() throws InterruptedException {
		Intent launch = this.app.getPackageManager().getLaunchIntentForPackage(this.app.getPackageName());
		// Fails if the launcher entry of the manifest names any other activity.
		assertEquals(Gallery188514.class.getName(), launch.getComponent().getClassName());
		this.activity = Robolectric.buildActivity(Gallery188514.class, launch).setup().get();
		this.recycler = this.activity.findViewById(R.id.recycler);
		// Only the children laid out during setup exist, so these are the thumbnails on screen.
		for (int i = 0; i < this.recycler.getChildCount(); i++) {
			loaded(this.recycler.getChildAt(i).findViewById(R.id.thumbnail));
		}
	}

	private static Bitmap loaded(ImageView view) throws InterruptedException {
		// Photos are decoded on the loader's own thread, and its handler posts the drawable to the
		// main looper, which only runs once idled. The loop gives up after 500 rounds of 10 ms,
		// about five seconds, and the assertion below then fails.
		for (int i = 0; i < 500 && view.getDrawable() == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertNotNull("photo not loaded", view.getDrawable());
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	private static void assertPhoto(int index, Bitmap bitmap) {
		assertEquals(SIZES[index][0], bitmap.getWidth());
		assertEquals(SIZES[index][1], bitmap.getHeight());
	}

	/** Long-presses a thumbnail; returns the context menu's dialog. */
	private AlertDialog contextMenu(int position) {
		// performLongClick returns true only when a listener handled the press, here by opening
		// the context menu.
		assertTrue(this.recycler.getChildAt(position).performLongClick());
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	/** Picks the context menu item of the given group, as a tap on it does. */
	private void pick(int position, int groupId) {
		AlertDialog menu = contextMenu(position);
		ListAdapter items = menu.getListView().getAdapter();
		for (int i = 0; i < items.getCount(); i++) {
			// Items are found by group id, so a change in the menu's order does not break the
			// tests.
			if (((MenuItem) items.getItem(i)).getGroupId() == groupId) {
				shadowOf(menu).clickOnItem(i);
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		throw new AssertionError("no item of group " + groupId);
	}

	private void answerRationale(int button) {
		android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Either button must dismiss the rationale dialog.
		assertTrue(!dialog.isShowing());
	}

	/**
	 * Same asset folder that Gallery188514_Content reads its photos from.
	 */
	private byte[] assetBytes(String name) throws IOException {
		try (InputStream in = this.app.getAssets().open("Gallery188514/gallery_0/" + name)) {
			return in.readAllBytes();
		}
	}

	private File wallpaperCopy(String name) {
		// Where set-as is expected to write its copy of the photo: a folder under the public
		// Pictures directory.
		return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Top Range Rover Wallpaper/" + name);
	}

	/** Asserts that "set as" ran: the copy holds the photo and the chooser is started for its MediaStore entry. */
	private void assertSetAs(String name, String asset) throws IOException {
		File copy = wallpaperCopy(name);
		assertArrayEquals(assetBytes(asset), Files.readAllBytes(copy.toPath()));
		// Each call removes one intent from the shadow's queue of started activities, so every
		// intent is checked only once.
		Intent chooser = shadowOf(this.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
		assertTrue(attach.getData().toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/"));
		// The first insert recorded by the resolver must point MediaStore at the copied file.
		assertEquals(copy.getAbsolutePath(), shadowOf(this.app.getContentResolver()).getInsertStatements()
				.get(0).getContentValues().getAsString(MediaStore.Images.Media.DATA));
	}

	@Test
	public void startsOnPhotoIndex() throws Exception {
		startIndex();
		assertEquals(this.app.getString(R.string.Gallery188514_activity_title), this.activity.getTitle().toString());
		assertEquals(View.GONE, this.activity.findViewById(R.id.contentAdLayout).getVisibility());
		// The default 320x470 display: thumbnails 320/3 wide give 4 columns of 80.
		assertEquals(4, ((GridLayoutManager) this.recycler.getLayoutManager()).getSpanCount());
		// The first thumbnail sits 4 pixels in from the list's left edge.
		assertEquals(4, this.recycler.getChildAt(0).getLeft());
		assertEquals(3, this.recycler.getChildCount());
		for (int i = 0; i < 3; i++) {
			ImageView thumbnail = this.recycler.getChildAt(i).findViewById(R.id.thumbnail);
			assertEquals(80, thumbnail.getLayoutParams().width);
			assertPhoto(i, loaded(thumbnail));
		}
	}

	@Test
	public void tapOpensThatPhoto() throws Exception {
		startIndex();
		this.recycler.getChildAt(1).performClick();
		Intent intent = shadowOf(this.activity).getNextStartedActivity();
		assertEquals(Gallery188514_Content.class.getName(), intent.getComponent().getClassName());
		// The tapped position travels as the "index_position" extra, which IndexHelper reads on
		// the other side.
		assertEquals(1, intent.getIntExtra("index_position", -1));
		Gallery188514_Content content = Robolectric.buildActivity(Gallery188514_Content.class, intent).setup().get();
		assertPhoto(1, loaded(content.findViewById(R.id.photo)));
	}

	@Test
	public void longPressShowsContextMenu() throws Exception {
		startIndex();
		AlertDialog menu = contextMenu(2);
		assertEquals(this.app.getString(R.string.photo_context_menu_title), shadowOf(menu).getTitle().toString());
		ListAdapter items = menu.getListView().getAdapter();
		assertEquals(2, items.getCount());
		MenuItem wallpaper = (MenuItem) items.getItem(0);
		MenuItem share = (MenuItem) items.getItem(1);
		assertEquals(this.app.getString(R.string.photo_context_menu_wallpaper), wallpaper.getTitle().toString());
		assertEquals(1, wallpaper.getGroupId());
		assertEquals(2, wallpaper.getItemId());
		assertEquals(this.app.getString(R.string.photo_context_menu_share), share.getTitle().toString());
		assertEquals(3, share.getGroupId());
		assertEquals(2, share.getItemId());
	}

	@Test
	public void shareServesThePhotoThroughTheProvider() throws Exception {
		startIndex();
		// Group 3 is the share item, as longPressShowsContextMenu checks.
		pick(0, 3);
		Intent chooser = shadowOf(this.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpeg", send.getType());
		Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
		// FileAssetProvider strips the leading "/" from this path, opening the asset
		// "Gallery188514/gallery_0/photo1.jpg".
		assertEquals("content://com.priravel.Car.TopRangeRoverWallpaper.provider.FileAssetProvider/Gallery188514/gallery_0/photo1.jpg", uri.toString());
		try (InputStream in = this.app.getContentResolver().openInputStream(uri)) {
			assertArrayEquals(assetBytes("photo1.jpg"), in.readAllBytes());
		}
		// openFd fails for an asset that does not exist, and the provider turns that IOException
		// into FileNotFoundException.
		assertThrows(FileNotFoundException.class, () -> this.app.getContentResolver().openInputStream(
				Uri.parse("content://com.priravel.Car.TopRangeRoverWallpaper.provider.FileAssetProvider/Gallery188514/gallery_0/none.jpg")));
	}

	@Test
	public void setAsWallpaperWithPermissionCopiesAndOpensChooser() throws Exception {
		shadowOf(this.app).grantPermissions(WRITE);
		startIndex();
		pick(1, 1);
		assertSetAs("wallpaper.jpg", "photo2.jpg");
		// A second pick, with wallpaper.jpg already written, is expected to land in
		// wallpaper1.jpg.
		pick(2, 1);
		assertArrayEquals(assetBytes("photo3.jpg"), Files.readAllBytes(wallpaperCopy("wallpaper1.jpg").toPath()));
	}

	@Test
	public void setAsWallpaperAsksForPermissionFirst() throws Exception {
		startIndex();
		pick(0, 1);
		// Without the grant, set-as asks for the permission with request code 2 and does no copy
		// yet.
		assertEquals(2, shadowOf(this.activity).getLastRequestedPermission().requestCode);
		assertArrayEquals(WRITE, shadowOf(this.activity).getLastRequestedPermission().requestedPermissions);
		// Consumes the request intent so the assertNull below sees only what the denied result
		// started.
		assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(this.activity).getNextStartedActivity().getAction());

		this.activity.onRequestPermissionsResult(2, WRITE, new int[] { PackageManager.PERMISSION_DENIED });
		assertNull(shadowOf(this.activity).getNextStartedActivity());
		assertTrue(!wallpaperCopy("wallpaper.jpg").exists());

		// The application's grant and the GRANTED result are set together, so the permission state
		// matches the result passed in.
		shadowOf(this.app).grantPermissions(WRITE);
		this.activity.onRequestPermissionsResult(2, WRITE, new int[] { PackageManager.PERMISSION_GRANTED });
		assertSetAs("wallpaper.jpg", "photo1.jpg");
	}

	@Test
	public void rationaleDialogAsksOnlyOnOk() throws Exception {
		startIndex();
		// With a rationale due, set-as shows an explanation dialog first and asks only after its
		// positive button.
		shadowOf(this.app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE[0], true);
		pick(0, 1);
		answerRationale(DialogInterface.BUTTON_NEGATIVE);
		assertNull(shadowOf(this.activity).getLastRequestedPermission());

		pick(0, 1);
		answerRationale(DialogInterface.BUTTON_POSITIVE);
		assertEquals(2, shadowOf(this.activity).getLastRequestedPermission().requestCode);
	}

	@Test
	public void withoutChooserSetsWallpaperDirectlyAndToastsOnce() throws Exception {
		shadowOf(this.app).grantPermissions(WRITE);
		// With activity checks on, starting an intent that no activity resolves fails. The chooser
		// cannot open, and since SetAsHelper reports no fallback, the photo is set as wallpaper
		// directly.
		shadowOf(this.app).checkActivities(true);
		startIndex();
		pick(1, 1);
		assertPhoto(1, shadowOf(WallpaperManager.getInstance(this.app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
		// Success is only toasted once the system reports the change, so nothing shows before the
		// broadcast.
		assertNull(ShadowToast.getLatestToast());

		this.app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(this.app.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
		// A second change broadcast must not add a toast; the count stays at one.
		this.app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, ShadowToast.shownToastCount());
	}
}
