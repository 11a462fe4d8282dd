/* Stand-in for the iflytek speech SDK's error: the stand-in synthesizer reports none. */
package com.iflytek.cloud;

public class SpeechError extends Exception {
}
