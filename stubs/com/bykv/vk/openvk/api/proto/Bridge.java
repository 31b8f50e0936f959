package com.bykv.vk.openvk.api.proto;

/** Stand-in for Pangle/CSJ's internal call bridge (com.bykv.vk.openvk.api.proto, on no registry). */
public interface Bridge {
    <T> T call(int id, Object params, Class<T> type);
}
