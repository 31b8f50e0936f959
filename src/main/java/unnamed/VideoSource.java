/*
 * Random-access byte source contract: read into a buffer, seek, query length, close.
 */
package unnamed;

import com.danikula.videocache.ProxyCacheException;

public interface VideoSource {
    int read(byte[] buffer) throws ProxyCacheException; // 读取数据


    void close() throws ProxyCacheException;

    long length() throws ProxyCacheException;

    void seek(long i) throws ProxyCacheException;
}
