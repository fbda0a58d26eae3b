package com.fensanix.sdk.ui.imageviewer

import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity

/** A chat image on a screen of its own: the image at the "path" extra, titled by the "name" extra. */
class ImageViewerActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("name")
        setContentView(ImageView(this).apply { setImageURI(Uri.parse(intent.getStringExtra("path").orEmpty())) })
    }
}
