/* Stand-in for the Umeng social SDK's SocializeEntity: the shared item a share result is about, named by its descriptor. */
package com.umeng.socialize.bean;

public class SocializeEntity {

    private final String descriptor;

    public SocializeEntity(String descriptor) {
        this.descriptor = descriptor;
    }

    @Override
    public String toString() {
        return descriptor;
    }
}
