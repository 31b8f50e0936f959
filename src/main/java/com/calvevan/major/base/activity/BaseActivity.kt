package com.calvevan.major.base.activity

import androidx.appcompat.app.AppCompatActivity

/** Base of the app's own screens; their title names them to the page tracking. */
open class BaseActivity : AppCompatActivity()
