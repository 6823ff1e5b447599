/*
 * Checks the image entries end to end. Three pick entries open a picker with ACTION_PICK and the
 * bridge's image type. The picked content URI is then copied into the app's files directory, and
 * Lua is told through a pick-specific event. Saving to the gallery inserts a MediaStore row and
 * writes the file's bytes through the URI that the insert returned. A final test shows that the
 * FileProvider authority serves files from the files directory but refuses the cache directory.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

/** Picking an image, saving one to the gallery, and files handed out through PandaProvider. */
public class ImageTest extends LuaTestBase {
	/**
	 * A short fixed payload, compared byte for byte after each copy.
	 */
	private static final byte[] IMAGE = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};

	/** Lua's call, then the picker answers with resultCode and a picked image served as a content URI. */
	private File pick(String strFuncName, int resultCode, String strName) {
		call(strFuncName, "{}");
		ShadowActivity.IntentForResult started = shadowOf(m_activity).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, started.intent.getAction());
		assertEquals(NativeLuaBridge.IMAGE_UNSPECIFIED, started.intent.getType());
		Uri picked = Uri.parse("content://gallery.test/images/7");
		// The stream has to be registered before the result is delivered, because the result
		// handler opens the URI while the looper idles.
		shadowOf(m_activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(IMAGE));
		shadowOf(m_activity).receiveResult(started.intent, resultCode, new Intent().setData(picked));
		idle();
		// This only says where the copy is expected to land. The file exists only if the app wrote
		// it.
		return new File(m_activity.getFilesDir(), strName);
	}

	@Test
	public void pickedPhotoIsCopiedAndEvent4NamesIt() throws Exception {
		File photo = pick("ToSelectPhoto", Activity.RESULT_OK, AppActivity.PHOTO_FILE);
		assertArrayEquals(IMAGE, Files.readAllBytes(photo.toPath()));
		// Event 4 names the copy by its absolute path.
		assertEquals(photo.getAbsolutePath(), event(4).get("picName").getAsString());
	}

	@Test
	public void iconAndFeedbackPicksSendEvents1And24() throws Exception {
		// ChooseFace copies to ICON_FILE and sends event 1. ChooseFeedBackFace copies to
		// FEEDBACK_FILE and sends event 24.
		assertArrayEquals(IMAGE, Files.readAllBytes(pick("ChooseFace", Activity.RESULT_OK, AppActivity.ICON_FILE).toPath()));
		assertEquals(1, count(1));
		assertArrayEquals(IMAGE, Files.readAllBytes(pick("ChooseFeedBackFace", Activity.RESULT_OK, AppActivity.FEEDBACK_FILE).toPath()));
		assertEquals(1, count(24));
	}

	@Test
	public void cancelledPickSendsNothing() {
		pick("ChooseFace", Activity.RESULT_CANCELED, AppActivity.ICON_FILE);
		// A cancelled pick sends no event of any id to the listener.
		assertEquals(0, luaCalls(LISTENER).size());
	}

	@Test
	public void savedImageIsInsertedIntoMediaStore() throws Exception {
		File image = new File(m_activity.getCacheDir(), "share.png");
		try (FileOutputStream out = new FileOutputStream(image)) {
			out.write(IMAGE);
		}
		ByteArrayOutputStream gallery = new ByteArrayOutputStream();
		// The shadow resolver hands the first insert the id 1, so the app's writes to that URI
		// land in this buffer.
		shadowOf(m_activity.getContentResolver()).registerOutputStream(
				ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), gallery);//第一条插入的记录
		// The entry answers the string "true" after the copy.
		assertEquals("true", call("SaveImageToGallery", "{\"img\":\"" + image.getAbsolutePath() + "\"}"));
		assertArrayEquals(IMAGE, gallery.toByteArray());
		ShadowContentResolver.InsertStatement insert = shadowOf(m_activity.getContentResolver()).getInsertStatements().get(0);
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
		// The display name is the source file's name, and the MIME type is image/png.
		assertEquals("share.png", insert.getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME));
		assertEquals("image/png", insert.getContentValues().getAsString(MediaStore.Images.Media.MIME_TYPE));
	}

	@Test
	public void appFilesAreHandedOutThroughPandaProvider() throws Exception {
		File file = new File(m_activity.getFilesDir(), AppActivity.ICON_FILE);
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(IMAGE);
		}
		// The authority has to match the provider declared for the app, or getUriForFile fails.
		Uri uri = FileProvider.getUriForFile(m_activity, "com.talvadex.chapter_2.fileprovider", file);
		assertEquals("content", uri.getScheme());
		try (InputStream in = m_activity.getContentResolver().openInputStream(uri)) {
			byte[] read = new byte[IMAGE.length];
			assertEquals(IMAGE.length, in.read(read));
			assertArrayEquals(IMAGE, read);
		}
		try {//只开放files目录
			// A file outside the shared paths makes getUriForFile throw IllegalArgumentException.
			FileProvider.getUriForFile(m_activity, "com.talvadex.chapter_2.fileprovider", new File(m_activity.getCacheDir(), "x.png"));
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}
}
