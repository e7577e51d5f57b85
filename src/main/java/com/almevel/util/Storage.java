/*
 * Forwards to Environment for the external storage root directory.
 */
package com.almevel.util;

import android.os.Environment;

import java.io.File;

public final class Storage {
    public static File getExternalStorageDirectory() {
        return Environment.getExternalStorageDirectory();
    }
}
