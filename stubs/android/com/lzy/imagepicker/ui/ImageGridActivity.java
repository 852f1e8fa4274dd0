// Stand-in for ImagePicker's gallery grid (lzy imagepicker, not served here). There is no gallery on this
// machine: started for a result, it writes one small solid-colour PNG into the app's cache dir and returns it
// at once as the user's pick (RESULT_CODE_ITEMS with EXTRA_RESULT_ITEMS). The PNG is encoded here rather than
// by Bitmap.compress so the file is a real PNG under any graphics backend. Must be declared in the app manifest.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class ImageGridActivity extends Activity {

    private static final int SIZE = 200;                          // px, square
    private static final byte[] RGB = {(byte) 0x4C, (byte) 0xAF, (byte) 0x50};   // green

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageItem item;
        try {
            item = writePicture();
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<ImageItem> images = new ArrayList<>();
        images.add(item);
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, images);
        setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        finish();
    }

    /** A solid-colour square saved as PNG: the "photo" the device's gallery hands back. */
    private ImageItem writePicture() throws IOException {
        File dir = new File(getCacheDir(), "imagepicker");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        long now = System.currentTimeMillis();
        File file = new File(dir, "IMG_" + now + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(png());
        }
        ImageItem item = new ImageItem();
        item.name = file.getName();
        item.path = file.getAbsolutePath();
        item.size = file.length();
        item.width = SIZE;
        item.height = SIZE;
        item.mimeType = "image/png";
        item.addTime = now;
        return item;
    }

    /** SIZE x SIZE, 8-bit RGB, every row filter 0. */
    private static byte[] png() throws IOException {
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            byte[] row = new byte[1 + SIZE * 3];
            for (int x = 0; x < SIZE; x++) {
                System.arraycopy(RGB, 0, row, 1 + x * 3, 3);
            }
            for (int y = 0; y < SIZE; y++) {
                z.write(row);
            }
        }
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(header);
        h.writeInt(SIZE);
        h.writeInt(SIZE);
        h.write(new byte[]{8, 2, 0, 0, 0});   // bit depth, colour type RGB, compression, filter, interlace

        ByteArrayOutputStream file = new ByteArrayOutputStream();
        file.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(file, "IHDR", header.toByteArray());
        chunk(file, "IDAT", pixels.toByteArray());
        chunk(file, "IEND", new byte[0]);
        return file.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream file, String type, byte[] data) throws IOException {
        DataOutputStream out = new DataOutputStream(file);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.writeInt(data.length);
        out.write(typeBytes);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }
}
