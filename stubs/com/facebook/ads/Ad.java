// Stand-in for the Facebook Audience Network interface of the same name: no ads are served here.
package com.facebook.ads;

public interface Ad {

    void destroy();
}
