package com.valbeto.ads.common;

/**
 * One step of the waterfall: the network, the format and the string resource ids of its codes.
 * An id that is not given stays 0, and AdHelper reads it as no code.
 */
public class AdSpec {
    public final int appCode;
    public final int code;
    public final int alternateCode;
    public final AdNetwork network;
    public final AdFormat format;

    public AdSpec(int code, AdNetwork network, AdFormat format) {
        this(0, code, 0, network, format);
    }

    public AdSpec(int code, int alternateCode, AdNetwork network, AdFormat format) {
        this(0, code, alternateCode, network, format);
    }

    public AdSpec(int appCode, int code, int alternateCode, AdNetwork network, AdFormat format) {
        this.appCode = appCode;
        this.code = code;
        this.alternateCode = alternateCode;
        this.network = network;
        this.format = format;
    }
}
