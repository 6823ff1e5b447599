/*
 * Reads the "xwoaid" column from the first row returned by a content provider. It returns "" when
 * the provider is absent, returns no rows, or any step throws.
 */
package com.galdaro.extension;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import org.cocos2dx.lua.AppActivity;

public class XWOAIDHelper {

    public static String getXWOAID() {
        String xwoaid = "";
        try {
            ContentResolver cr = AppActivity.getContext().getContentResolver();
            Uri uri = Uri.parse("content://com.xianwan.box.provider/storage");
            Cursor query = cr.query(uri, new String[]{"xwoaid"}, null, null, null);
            if (query != null) {
                if (query.moveToFirst()) {
                    // getColumnIndex gives -1 for a missing column. getString then throws, and the
                    // catch leaves the result as "".
                    xwoaid = query.getString(query.getColumnIndex("xwoaid"));
                }
                query.close();
            }
        } catch (Exception e) {}

        Log.i("XWOAIDHelper", xwoaid);
        return xwoaid;
    }
}
