package com.lorreZa;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.lorreZa.helpers.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the card that MainActivity captured and hands it to the system's share sheet as a PNG.
 */
public class ShareActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ((ImageView) findViewById(R.id.sharedImage)).setImageBitmap(Constants.IMAGE_FOR_SHARE);
        findViewById(R.id.shareButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareImage();
            }
        });
    }

    private void shareImage() {
        File folder = new File(getCacheDir(), "shared");
        folder.mkdirs();
        File file = new File(folder, "card.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Constants.IMAGE_FOR_SHARE.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("image/png");
        send.putExtra(Intent.EXTRA_STREAM, uri);
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(send, getString(R.string.share)));
    }
}
