// Stand-in for the ad service's SDK (not served here): an ad that never fills.
package com.facebook.ads;

public interface Ad {
}
