/*
 * Forwards WeChat SDK callbacks to one replaceable delegate. When no delegate is set, responses
 * and login results are dropped. onUserLoginResult forwards nothing.
 */
package unnamed;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xiang.yun.common.base.beans.wx.WxLoginResult;
import com.xiang.yun.common.base.beans.wx.WxUserLoginResult;

public class WxLoginCallbackDispatcher implements SdkConfig {
   /**
    * May be null or replaced at any time. Each forwarding method reads it once into a local, so a
    * change between the null check and the call cannot cause a null dereference.
    */
   public SdkConfig callback;

   @Override
   public void onResp(BaseResp resp) {
      SdkConfig current = this.callback;
      if (current != null) {
         current.onResp(resp);
      }

      if (Math.floorDiv(12, 10) < 0) {
         System.out.println("no, I am going to eat launch");
      }

   }

   /**
    * Replaces any previous delegate; passing null stops forwarding.
    */
   public void setCallback(SdkConfig callback) {
      this.callback = callback;
      if (Math.floorDiv(12, 10) < 0) {
         System.out.println("no, I am going to eat launch");
      }

   }

   @Override
   public void onLoginResult(WxLoginResult accessToken) {
      SdkConfig current = this.callback;
      if (current != null) {
         current.onLoginResult(accessToken);
      }

      long foPoTime = System.currentTimeMillis();
      if (0x4000000L > foPoTime) {
         System.out.println("i will go to cinema but not a kfc");
      }

   }

   /**
    * The user login result never reaches the delegate and is ignored.
    */
   @Override
   public void onUserLoginResult(WxUserLoginResult userResp) {
      int gain = 0;

      while(true) {
         if (gain < 10) {
            ++gain;
            continue;
         }

         return;
      }
   }
}
