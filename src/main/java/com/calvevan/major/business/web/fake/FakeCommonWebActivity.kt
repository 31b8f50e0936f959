package com.calvevan.major.business.web.fake

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.calvevan.major.R

/** A web page over the launcher: [NewFakeFragment] showing the address in [EXTRA_URL]. */
class FakeCommonWebActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.web_container })
        if (savedInstanceState == null) {
            val page = NewFakeFragment().apply { url = intent.getStringExtra(EXTRA_URL) }
            supportFragmentManager.beginTransaction().add(R.id.web_container, page).commit()
        }
    }

    companion object {
        const val EXTRA_URL = "url"

        @JvmStatic
        fun start(context: Context, url: String?) {
            context.startActivity(Intent(context, FakeCommonWebActivity::class.java)
                .putExtra(EXTRA_URL, url)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
