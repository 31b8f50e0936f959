package com.zx.a.core;

import java.io.IOException;

/** One step of a ChainCall: sees the request, proceeds down the chain, may change the response. */
public interface Interceptor {
    HttpResponse intercept(Chain chain) throws IOException;

    /** The rest of the call, as handed to an interceptor (InterceptorChain). */
    interface Chain {
    }
}
