/*
 * Global debug flag and debug directory, shared through static fields.
 */
package com.banuba.utils;

import java.io.File;

public class FileUtilsNN {
    public static boolean isDebug;
    public static File debugDir;
}
