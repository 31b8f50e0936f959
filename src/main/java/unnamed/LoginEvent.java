package unnamed;

import com.calvevan.major.business.net.bean.account.LoginResultBean;

/** Posted on the event bus when the sign-in state changes (3: signed in, 4: signed out). */
public class LoginEvent {
    public final int type;
    public final LoginResultBean result;

    public LoginEvent(int type) {
        this(type, null);
    }

    public LoginEvent(int type, LoginResultBean result) {
        this.type = type;
        this.result = result;
    }
}
