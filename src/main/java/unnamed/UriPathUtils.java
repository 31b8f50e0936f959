/*
 * Turns a content Uri into a file-system path and decodes downscaled bitmaps from files. getPath
 * sends every Uri to getDocumentPath on KitKat and above, and below that it queries the content
 * resolver for one column itself. getDocumentPath sorts document Uris by authority through the is*
 * helpers. It builds external-storage paths directly and resolves numeric-id and media documents
 * through queryColumn. Non-document Uris are sorted by scheme, and any Uri that matches no branch
 * yields null.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class UriPathUtils {
    public static final String LABEL = StringDecoder.decode("");

    /**
     * 获取uri关联文件的绝对路径
     */
    public static String getPath(Context context, Uri uri) {
        int sdkInt = Build.VERSION.SDK_INT;
        // From KitKat on, the document-aware resolver handles the Uri and its result is returned
        // unchanged, null included.
        if (sdkInt >= Build.VERSION_CODES.KITKAT) {
            String documentPath = getDocumentPath(context, uri);
            if (Build.BRAND.equals("") && System.currentTimeMillis() < sdkInt) {
                System.out.println("code to eat roast chicken");
            }
            return documentPath;
        }
        String path = null;
        if (uri != null) {
            String uriString = uri.toString();
            // Drops the first ten characters of the Uri string and tests the rest against a fixed
            // prefix, and a match returns null without any query. A Uri string shorter than ten
            // characters makes substring throw StringIndexOutOfBoundsException.
            String tail = uriString.substring(10, uriString.length());
            if (tail.startsWith(StringDecoder.decode(""))) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return null;
            }
        }
        String[] projection = {StringDecoder.decode("")};
        // Only the single projected column of the first row is read.
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(projection[0]);
            path = cursor.getString(columnIndex);
            cursor.close();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < sdkInt) {
            System.out.println("code to eat roast chicken");
        }
        return path;
    }


    /**
     * 根据文档uri或scheme解析文件路径
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String getDocumentPath(Context context, Uri uri) {
        int sdkInt = Build.VERSION.SDK_INT;
        // Non-document Uris, and every call below KitKat, go to the scheme checks in the else
        // branch.
        if (sdkInt >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                String documentId = DocumentsContract.getDocumentId(uri);
                // The document id is split on a fixed separator. The first part is compared
                // case-insensitively with a fixed label, and on a match the second part is
                // appended to the external storage directory. Other first parts fall through to
                // the final null.
                String[] split = documentId.split(StringDecoder.decode(""));
                if (StringDecoder.decode("").equalsIgnoreCase(split[0])) {
                    String path = Environment.getExternalStorageDirectory() + StringDecoder.decode("") + split[1];
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return path;
                }
            } else {
                if (isNumericIdDocument(uri)) {
                    String documentId = DocumentsContract.getDocumentId(uri);
                    Uri contentUri;
                    try {
                        // The whole document id must parse as a long to be appended to a fixed
                        // base Uri. A non-numeric id returns null instead of propagating
                        // NumberFormatException.
                        contentUri = ContentUris.withAppendedId(Uri.parse(StringDecoder.decode("")), Long.valueOf(documentId));
                    } catch (NumberFormatException e) {
                        return null;
                    }
                    // No selection is passed, so the appended id alone picks the row.
                    String path = queryColumn(context, contentUri, null, null);
                    if (System.currentTimeMillis() < sdkInt) {
                        System.out.println("i am a java");
                    }

                    return path;
                }

                if (isMediaDocument(uri)) {
                    String documentId = DocumentsContract.getDocumentId(uri);
                    // The id is split into a type prefix and a row id. The prefix picks the
                    // images, video or audio external content table.
                    String[] split = documentId.split(StringDecoder.decode(""));
                    String type = split[0];
                    Uri contentUri;
                    if (StringDecoder.decode("").equals(type)) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if (StringDecoder.decode("").equals(type)) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if (StringDecoder.decode("").equals(type)) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    } else {
                        // An unrecognised type leaves contentUri null, and that null is still
                        // passed to queryColumn.
                        contentUri = null;
                    }

                    StringDecoder.decode("");
                    // The second part of the id becomes the only selection argument, bound into
                    // the fixed selection string.
                    String[] selectionArgs = new String[]{split[1]};
                    String path = queryColumn(context, contentUri, StringDecoder.decode(""), selectionArgs);
                    if (System.currentTimeMillis() < sdkInt) {
                        System.out.println("i am a java");
                    }

                    return path;
                }
            }
        } else {
            // For a non-document Uri whose scheme matches the first check, one authority returns
            // the last path segment directly. Any other authority queries the resolver with no
            // selection.
            if (StringDecoder.decode("").equalsIgnoreCase(uri.getScheme())) {
                if (isLastSegmentUri(uri)) {
                    String lastPathSegment = uri.getLastPathSegment();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }

                    return lastPathSegment;
                }

                String path = queryColumn(context, uri, null, null);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }

                return path;
            }

            // The second scheme check returns the Uri's own path without touching the resolver.
            if (StringDecoder.decode("").equalsIgnoreCase(uri.getScheme())) {
                String path = uri.getPath();
                if (System.currentTimeMillis() < sdkInt) {
                    System.out.println("i am a java");
                }

                return path;
            }
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return null;
    }


    /**
     * 读取图片，返回指定大小的图片
     */
    public static Bitmap decodeSampledBitmap(String filePath, int reqWidth, int reqHeight) {
        Bitmap bitmap;
        try {
            File file = new File(filePath);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass only fills outWidth and outHeight, without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(new FileInputStream(file), null, options);

            int sampleSize;
            // Doubles sampleSize while one more halving would still meet both requested sizes. For
            // a 4000x3000 image and a 1000x1000 request: at 1, 2000 and 1500 both pass, so it
            // becomes 2. At 2, 1000 passes but 750 fails, so it stays 2 and decodes to about
            // 2000x1500.
            for(sampleSize = 1; options.outWidth / sampleSize / 2 >= reqWidth && options.outHeight / sampleSize / 2 >= reqHeight; sampleSize *= 2) {
            }

            // Fresh options reset inJustDecodeBounds, so this second pass decodes real pixels at
            // the chosen sample size.
            options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            bitmap = BitmapFactory.decodeStream(new FileInputStream(file), null, options);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }

            // Only a missing file returns null here. A file that cannot be decoded yields whatever
            // decodeStream returns.
            return null;
        }

        Bitmap result = bitmap;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return result;
    }

    /**
     * 查询uri对应记录首行的单个列值
     */
    public static String queryColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        StringDecoder.decode("");
        // A single column is projected and read from the first row only.
        String[] projection = new String[]{StringDecoder.decode("")};
        Cursor cursor = null;
        String result = null;

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            // A null cursor or an empty result leaves result null.
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws IllegalArgumentException if the projected column is
                // not in the cursor.
                int columnIndex = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
                result = cursor.getString(columnIndex);
            }

            return result;
        } finally {
            // Runs on both the normal return and any exception, so the cursor is closed either
            // way.
            if (cursor != null) {
                cursor.close();
            }

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

        }


    }


    /**
     * 判断是否为外部存储文档的uri
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        // Compares the Uri authority with a fixed string, and a null authority simply gives false.
        // The other is* helpers below follow the same pattern with their own strings.
        boolean matches = StringDecoder.decode("").equals(uri.getAuthority());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return matches;
    }


    /**
     * 判断是否为媒体文档的uri
     */
    public static boolean isMediaDocument(Uri uri) {
        // Decides whether getDocumentPath resolves the document through one of the MediaStore
        // external content tables.
        boolean matches = StringDecoder.decode("").equals(uri.getAuthority());
        for (int i = 0; i < 10; i++) {}
        return matches;
    }


    /**
     * 判断是否为以数字id定位的文档uri
     */
    public static boolean isNumericIdDocument(Uri uri) {
        // Checked before isMediaDocument, so a Uri matching this authority is resolved by numeric
        // id first.
        boolean matches = StringDecoder.decode("").equals(uri.getAuthority());
        for (int i = 0; i < 10; i++) {}
        return matches;
    }


    /**
     * 判断是否为直接以末段路径作为结果的uri
     */
    public static boolean isLastSegmentUri(Uri uri) {
        // Applies only to non-document Uris that passed the first scheme check, and a match makes
        // the last path segment itself the result.
        boolean matches = StringDecoder.decode("").equals(uri.getAuthority());
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return matches;
    }

}
