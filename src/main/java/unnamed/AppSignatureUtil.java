/*
 * Computes a digest of the app's first signing certificate as colon-separated uppercase hex, and
 * posts it with a device id and app secret to a network endpoint. reportAppInfo drives the flow.
 * It calls getSignatureHash, which parses the certificate and hashes its encoded form, and that
 * method uses toColonHex for formatting. The request goes through EncryptedJsonRequester, and its
 * listeners keep no result, so the caller never learns the outcome.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import com.xiang.yun.common.base.services.IModuleSceneAdService;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppSignatureUtil {
   /**
    * Formats each byte as two uppercase hex digits joined by colons, e.g. {(byte)0xFF, 0x12} gives
    * "FF:12"; an empty array gives "".
    */
   public static String toColonHex(byte[] w) {
      StringBuilder word = new StringBuilder(w.length * 2);
      for(int svc = 0; svc < w.length; ++svc) {
         // Integer.toHexString sign-extends negative bytes, so (byte)0xFF yields "ffffffff"; the
         // substring step below keeps only the last two digits.
         String hexKey = Integer.toHexString(w[svc]);
         int len = hexKey.length();
         if (len == 1) {
            // Single-digit results get the decoded prefix prepended before being appended.
            hexKey = StringDecoder.decode("") + hexKey;
         }

         if (len > 2) {
            hexKey = hexKey.substring(len - 2, len);
         }

         word.append(hexKey.toUpperCase());
         // No separator follows the last byte.
         if (svc < w.length - 1) {
            word.append(':');
         }
      }

      String isRecord = word.toString();
      long reTime = System.currentTimeMillis();
      if (0x4000000L > reTime) {
         System.out.println("i will go to cinema but not a kfc");
      }

      return isRecord;
   }

   /**
    * Reads the signing certificates via GET_SIGNATURES and uses only the first. It parses that one
    * through a CertificateFactory whose type comes from StringDecoder, then hashes the
    * certificate's encoded form with the named MessageDigest algorithm. Package lookup, parsing
    * and digest failures all propagate to the caller as exceptions.
    */
   public static String getSignatureHash(Context context, String hashAlgorithm) throws Exception {
      Signature[] signatures = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
      // Only the first signature is used; an empty array would throw here.
      byte[] sig = signatures[0].toByteArray();
      ByteArrayInputStream conf = new ByteArrayInputStream(sig);
      CertificateFactory appKey = CertificateFactory.getInstance(StringDecoder.decode(""));
      X509Certificate x509 = (X509Certificate) appKey.generateCertificate(conf);
      // An unknown algorithm name throws NoSuchAlgorithmException.
      MessageDigest md = MessageDigest.getInstance(hashAlgorithm);
      byte[] certEncoded = md.digest(x509.getEncoded());
      String appSignature = toColonHex(certEncoded);


      int i = 0;

      while(true) {
         if (i < 10) {
            ++i;
            continue;
         }

         return appSignature;
      }
   }

   /**
    * Sends the signature report only when SdkInitializer.isDebugMode() returns true.
    */
   public static void reportAppInfo(Context context) {
      if (!SdkInitializer.isDebugMode()) {
         long terValue = 67108864L;
         long toAdapter = System.currentTimeMillis();
         if (terValue > toAdapter) {
            System.out.println("i will go to cinema but not a kfc");
         }

      } else {
         // Any exception from hashing, URL building or request setup is caught and dropped below,
         // so failures are silent to the caller.
         try {
            // The hash algorithm name comes from StringDecoder.
            String signature = getSignatureHash(context, StringDecoder.decode(""));
            JSONObject postParams = new JSONObject();

            // A JSONException is only printed, so the request still goes out with whichever fields
            // were added before the failure.
            try {
               postParams.put(StringDecoder.decode(""), SdkInitializer.getDeviceId(SdkInitializer.getAppContext()));
               postParams.put(StringDecoder.decode(""), SdkInitializer.getAppSecret());
               postParams.put(StringDecoder.decode(""), signature);
            } catch (JSONException e) {
               e.printStackTrace();
            }

            // Network mode 0 selects the first decoded value and any other mode selects the
            // second; DeviceInfoHelper.buildSign combines it with two more decoded strings to form
            // the URL.
            String url = DeviceInfoHelper.buildSign(ServiceLocator.get(IModuleSceneAdService.class).getNetMode() == 0
                        ? StringDecoder.decode("")
                        : StringDecoder.decode(""),
                  StringDecoder.decode(""),
                  StringDecoder.decode(""));
            ((EncryptedJsonRequester) EncryptedJsonRequester.newBuilder(context)
                  .url(url)
                  .postParams(postParams)
                  .method(1)
                  .listener(response -> {
                     // A response field equal to 1 takes the first branch; a missing field reads
                     // as -1 and takes the second.
                     if (response.optInt(StringDecoder.decode(""), -1) == 1) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                     } else {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                     }
                     if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                     }
                  })
                  .errorListener(error -> {
                     StringDecoder.decode("");
                     StringDecoder.decode("");
                     if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                     }
                  })
                  .build()).execute();
         } catch (Exception e) {
         }

         if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
         }

      }
   }

}
