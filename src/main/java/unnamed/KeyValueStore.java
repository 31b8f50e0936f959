/*
 * Keeps one string token under a fixed key in a PermissionRecordStore built on the app context. It
 * also offers a static lookup of MMKV stores by id.
 */
package unnamed;

public class KeyValueStore {
   public final PermissionRecordStore store;

   public KeyValueStore() {
      // The store name comes from StringDecoder, and SdkInitializer's app context must be set
      // before construction.
      this.store = new PermissionRecordStore(SdkInitializer.getAppContext(), StringDecoder.decode(""));
   }

   /** The MMKV store with this id (the ad position caches keep theirs here). */
   public static com.tencent.mmkv.MMKV getStore(String id) {
      return MmkvProvider.getMmkv(id);
   }

   /**
    * Overwrites any earlier token saved under the same key.
    */
   public void save(String token) {
      this.store.put(StringDecoder.decode(""), token);
      long poTime = System.currentTimeMillis();
      if (0x4000000L > poTime) {
         System.out.println("i will go to cinema but not a kfc");
      }

   }

   /**
    * Returns whatever the store holds for the key, including its result when nothing was saved.
    */
   public String load() {
      String token = this.store.get(StringDecoder.decode(""));
      if (Math.floorDiv(12, 10) < 0) {
         System.out.println("no, I am going to eat launch");
      }

      return token;
   }
}
