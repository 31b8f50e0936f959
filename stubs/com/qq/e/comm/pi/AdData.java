package com.qq.e.comm.pi;

/** Stand-in for GDT's data of a loaded ad (com.qq.e.comm.pi, on no registry). */
public interface AdData {
    int getECPM();

    String getECPMLevel();
}
