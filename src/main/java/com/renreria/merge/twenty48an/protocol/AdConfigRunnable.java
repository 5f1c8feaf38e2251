/*
 * Holds an ad configuration string and, when run, logs it and passes it to
 * AdConfigParser.parseConfig; adLimitConfig posts it to the UI thread.
 */
package com.renreria.merge.twenty48an.protocol;

import ads.helper.Logger;

import app.analytics.AdConfigParser;

import codec.StringDecoder;

final class AdConfigRunnable implements Runnable{

    final String ads;

    AdConfigRunnable(String ads) {
        this.ads = ads;
    }

    @Override
    public void run() {
        Logger.verbose(StringDecoder.decode(new byte[] {}, ""), ads);
        AdConfigParser.parseConfig(ads);
    }


}
