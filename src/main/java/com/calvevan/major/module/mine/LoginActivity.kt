package com.calvevan.major.module.mine

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.calvevan.major.R
import unnamed.LoginPresenter
import unnamed.LoginView
import unnamed.RouterServiceManager

/** Sign-in with a user name and password against the app's server ([LoginPresenter]); opened from the "mine" tab. */
class LoginActivity : AppCompatActivity(), LoginView {

    private lateinit var presenter: LoginPresenter
    private lateinit var message: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        presenter = LoginPresenter(this, this)
        message = ActivityCompat.requireViewById(this, R.id.login_message)
        val userName = ActivityCompat.requireViewById<EditText>(this, R.id.login_user_name)
        val password = ActivityCompat.requireViewById<EditText>(this, R.id.login_password)
        ActivityCompat.requireViewById<TextView>(this, R.id.login_submit).setOnClickListener {
            message.text = ""
            presenter.login(getString(R.string.login_platform), RouterServiceManager.getInstance().service.prdId,
                userName.text.toString(), password.text.toString(), "")
        }
    }

    override fun onDestroy() {
        presenter.destroy()
        super.onDestroy()
    }

    override fun onLoginSuccess() {
        message.setText(R.string.login_signed_in)
        finish()
    }

    override fun onLoginFailed(message: String) {
        this.message.text = message
    }
}
