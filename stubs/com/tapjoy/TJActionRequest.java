// Stand-in for the Tapjoy SDK action request (TJActionRequest), used because the real SDK is not
// available here. Plain: never delivers an ad; no request is ever made.
package com.tapjoy;

public interface TJActionRequest {
}
