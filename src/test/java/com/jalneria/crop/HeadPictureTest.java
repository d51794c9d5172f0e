/*
 * Drives the head-picture flow from home to upload. The nested provider answers gallery queries
 * with the path of a PNG the test writes. The profile screen's pick request gets two results:
 * first a URI with no row, then one with a row. The crop activity's result is then handed back to
 * the profile screen. The second test serves an 8x8 PNG from a local HTTP server that holds its
 * answer until the profile screen has been started, so the picture can only arrive after the
 * screen shows.
 */
package com.jalneria.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.jalneria.AppTestBase;
import com.jalneria.R;
import com.jalneria.activity.MainActivity;
import com.jalneria.activity.MyProfileActivity;
import com.jalneria.download.Config;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

/** A picture chosen from the gallery is cropped to 270x270, uploaded and becomes the head picture. */
public class HeadPictureTest extends AppTestBase {

	/** The gallery: every picture's _data column is the file the test wrote. */
	public static class Gallery extends ContentProvider {
		/**
		 * Static and read at query time, so every row returned by any query carries whatever path
		 * the test last set.
		 */
		static String path;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The cursor has only the DATA column; images/0 yields an empty cursor and any other
			// last segment, such as images/1, yields one row holding path.
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			if (!uri.getLastPathSegment().equals("0")) { // picture 0 has no row
				cursor.addRow(new Object[] { path });
			}
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return "image/png";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void chosenPictureIsCroppedAndUploaded() throws Exception {
		// A 600x400 source is not square, so the 270x270 result checked at the end can only come
		// from cropping and scaling.
		BufferedImage image = new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB);
		File picture = new File(Environment.getExternalStorageDirectory(), "holiday.png");
		ImageIO.write(image, "png", picture);
		Gallery.path = picture.getPath();
		Robolectric.buildContentProvider(Gallery.class).create("test.gallery");

		MainActivity main = startToHome();
		click(main, R.id.iv_my_avatar);
		MyProfileActivity profile = follow(main, MyProfileActivity.class);
		click(profile, R.id.personal_photo);
		ShadowDialog.getLatestDialog().findViewById(R.id.photo_choose).performClick();
		IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
		// The test expects request code 5 for the pick and code 7 for the crop; each result is
		// returned against the intent that was started.
		assertEquals(5, pick.requestCode);
		// Picture 0 has an empty cursor, so the screen refuses it with a toast; picture 1 is then
		// sent against the same pick intent.
		shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://test.gallery/images/0")));
		assertEquals("This picture cannot be used", lastToast());
		shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://test.gallery/images/1")));

		IntentForResult toCrop = shadowOf(profile).getNextStartedActivityForResult();
		assertEquals(7, toCrop.requestCode);
		// The crop activity is built from the very intent the profile screen started, so it
		// receives whatever extras that screen put there.
		CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, toCrop.intent).setup().get();
		CropImageView view = crop.findViewById(R.id.crop_image_view);
		// The save click is held until the view has filled cropRects after loading the image.
		waitUntil(() -> !view.cropRects.isEmpty());
		click(crop, R.id.crop_save);
		assertTrue(crop.isFinishing());
		// The crop's own result code and intent are passed back, as the platform would on finish,
		// which starts the upload.
		shadowOf(profile).receiveResult(toCrop.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

		String files = server.baseUrl() + "files/";
		// The upload counts as done once the saved headpic URL lies under the server's files/
		// path; it must also equal the URL the server stored for this user.
		waitUntil(() -> app().getSharedPreferences(Config.myProfileAction, 0).getString("headpic", "").startsWith(files));
		String headpic = app().getSharedPreferences(Config.myProfileAction, 0).getString("headpic", "");
		int id = app().getSharedPreferences(Config.myProfileAction, 0).getInt("id", 0);
		assertEquals(server.users.get(id).headpic, headpic);
		// The part after files/ is the key the upload is filed under; 0xFF 0xD8 is the JPEG
		// start-of-image marker.
		byte[] jpeg = server.files.get(headpic.substring(files.length()));
		assertEquals(0xff, jpeg[0] & 0xff);
		assertEquals(0xd8, jpeg[1] & 0xff);
		BufferedImage uploaded = ImageIO.read(new ByteArrayInputStream(jpeg));
		assertEquals(270, uploaded.getWidth());
		assertEquals(270, uploaded.getHeight());
	}

	@Test
	public void storedHeadPictureLoadsWhileProfileShows() throws Exception {
		// Counted down right after the profile screen starts; the handler blocks on it for at most
		// 10 seconds.
		CountDownLatch shown = new CountDownLatch(1);
		// Port 0 lets the system choose a free port, read back below to build the URL.
		HttpServer slow = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		slow.createContext("/", exchange -> {
			try {
				shown.await(10, TimeUnit.SECONDS); // answers once the screen is up
				ByteArrayOutputStream png = new ByteArrayOutputStream();
				ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
				exchange.sendResponseHeaders(200, png.size());
				exchange.getResponseBody().write(png.toByteArray());
			} catch (Exception e) {
			}
			// Reached after success, timeout or write failure alike, so the client is never left
			// with an open exchange.
			exchange.close();
		});
		slow.start();
		// System.nanoTime gives the picture a file name not used before.
		String url = "http://127.0.0.1:" + slow.getAddress().getPort() + "/" + System.nanoTime() + ".png";
		app().getSharedPreferences(Config.myProfileAction, 0).edit().putString("headpic", url).commit();
		MyProfileActivity profile = start(MyProfileActivity.class);
		shown.countDown();
		ImageView avatar = profile.findViewById(R.id.personal_photo);
		// Width 8 identifies the served PNG rather than any drawable the view showed before it
		// arrived.
		waitUntil(() -> avatar.getDrawable() != null && avatar.getDrawable().getIntrinsicWidth() == 8);
		// A delay of 0 stops the server without waiting for open exchanges.
		slow.stop(0);
	}
}
