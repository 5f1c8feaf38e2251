/*
 * Forwards native Android events into the Cocos JavaScript runtime, such as login, profile
 * updates, video ad lifecycle, sharing, network changes, package installs, back presses and
 * pause/resume. Every event method first calls canCallCocosMethod, and if that returns false the
 * event is dropped rather than queued. Otherwise the method posts a Runnable to the activity's GL
 * thread. That Runnable builds a script from decoded string fragments, with the method's arguments
 * concatenated between them, and passes it to Cocos2dxJavascriptJavaBridge.evalString. Arguments
 * are inserted as raw text with no escaping, so whatever they contain becomes part of the
 * evaluated script.
 */
package com.renreria.merge.twenty48an.protocol;

import ads.callback.AdCallback;

import ads.helper.Logger;
import ads.helper.ShareHelper;

import com.renreria.merge.twenty48an.MainActivity;
import com.renreria.merge.twenty48an.AppFlags;

import codec.StringDecoder;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AndroidCallCocosImpl implements AdCallback {

    /**
     * Assigned once, when the class loads, from a StringDecoder.decode call.
     */
    private static final String COCOS_CLASS_NAME;

    static {
        //从固定方法中获得cocos注册类路径
        COCOS_CLASS_NAME = StringDecoder.decode(new byte[]{}, "");
    }

    /**保存当前是否允许cocos调用
     * 如果返回值为false，请检查下调用栈，防止在activity没有初始化前调用到这里
     */
    public boolean canCallCocosMethod(){
        // The null check comes first, so AppFlags.cocosReady is only consulted once an activity
        // instance exists. Both conditions are read again on every event, so events that arrive
        // before startup finishes are simply lost.
        return MainActivity.instance != null && AppFlags.cocosReady;
    }



    //回调登陆成功 android主动调cocos函数
    public void onLoginBindToken(final String info) {
        // The guard runs on the caller's thread. The script itself runs later, after the GL thread
        // picks up the Runnable.
        if(!canCallCocosMethod()) return ;

        // Cocos JavaScript evaluation happens on the GL thread, so the call is posted there
        // instead of running on whatever thread delivered the event. The parameter is declared
        // final so the anonymous Runnable can capture it.
        MainActivity.instance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // The info argument is placed between two decoded fragments. A null info is
                // concatenated by Java as the four characters "null" rather than throwing.
                Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, "") + info + StringDecoder.decode(new byte[]{}, ""));
            }
        });
    }

    //更新个人信息
    public void updatePersonInfo(final String info) {
        if(!canCallCocosMethod()) return ;

        MainActivity.instance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // Uses the same two-fragment pattern as onLoginBindToken, with the profile info
                // string inserted unescaped.
                Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, "") + info + StringDecoder.decode(new byte[]{}, ""));
            }
        });
    }

    //将手机号码传递给cocos
    public void onAccountKitMobile(final String mobile) {
        if(!canCallCocosMethod()) return ;

        MainActivity.instance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // The mobile number is inserted between two fragments as plain text.
                Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, "") + mobile + StringDecoder.decode(new byte[]{}, "") );
            }
        });
    }

    @Override
    public void onVideoAdOpen(final String sdk, final String placementKey) {
        if(!canCallCocosMethod()) return ;

        MainActivity.instance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // Three fragments surround two arguments. For example, sdk "a" and placementKey
                // "b" produce fragment1 + "a" + fragment2 + "b" + fragment3.
                Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, "") +
                        sdk + StringDecoder.decode(new byte[]{}, "") +
                        placementKey + StringDecoder.decode(new byte[]{}, ""));
            }
        });
    }

    //激励视频广告回调
    @Override
    public void onVideoAdRewarded(final String sdk, final String placementKey) {
        if(!canCallCocosMethod()) return ;

        MainActivity.instance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // The reward event uses the same three-fragment layout as onVideoAdOpen, with sdk
                // first and placementKey second.
                Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, "") +
                        sdk + StringDecoder.decode(new byte[]{}, "") +
                        placementKey + StringDecoder.decode(new byte[]{}, ""));
            }
        });
    }

    @Override
    public void onVideoAdClose(final String sdk, final String placementKey, final boolean isReward) {
        if(!canCallCocosMethod()) return ;

        MainActivity.instance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // Four fragments surround three values. The boolean isReward is concatenated as
                // the text "true" or "false".
                Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, "") + sdk + StringDecoder.decode(new byte[]{}, "") + placementKey + StringDecoder.decode(new byte[]{}, "") + isReward + StringDecoder.decode(new byte[]{}, ""));
            }
        });

    }

    @Override
    public void onVideoAdLoadFail(final String sdk, final String placementKey) {
        if(!canCallCocosMethod()) return ;

        MainActivity.instance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // A load failure sends only sdk and placementKey, in the same layout as the open
                // and reward events.
                Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, "") +
                        sdk + StringDecoder.decode(new byte[]{}, "") +
                        placementKey + StringDecoder.decode(new byte[]{}, ""));
            }
        });
    }

    @Override
    public void onResume() {
        if(!canCallCocosMethod()) return ;

        MainActivity.instance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                StringDecoder.decode(new byte[]{}, "");
                // This script takes no arguments, so it is just a single decoded string.
                Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, ""));
            }
        });
    }

    @Override
    public void onPause() {
        if(!canCallCocosMethod()) return ;

        MainActivity.instance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                StringDecoder.decode(new byte[]{}, "");
                // Like onResume, this sends a single argument-free decoded script.
                Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, ""));
            }
        });
    }

    @Override
    public void afterShare() {
        if(!canCallCocosMethod()) return ;

        MainActivity.instance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // ShareHelper.pendingPackage is read when the Runnable runs on the GL thread, not
                // when afterShare was called. If it is null by then, nothing is sent.
                if(ShareHelper.pendingPackage != null) {
                    // The current ShareHelper.isShareReady() result is concatenated as "true" or
                    // "false" alongside the pending package name.
                    Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, "") + ShareHelper.pendingPackage + StringDecoder.decode(new byte[]{}, "") + ShareHelper.isShareReady() + StringDecoder.decode(new byte[]{}, ""));
                    // Clearing the pending package after sending means a repeated afterShare with
                    // no new pending package produces no second script.
                    ShareHelper.pendingPackage = null;
                }
            }
        });
    }

    @Override
    public void networkStatusChanged(final boolean connected){
        if(!canCallCocosMethod()) return ;

        MainActivity.instance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // The connected flag is inserted as "true" or "false".
                Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, "") + connected + StringDecoder.decode(new byte[]{}, "") );
            }
        });
    }

    //广告归因信息回调
    @Override
    public void onReceiveAdwords() {
        if(!canCallCocosMethod()) return ;

        MainActivity.instance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                StringDecoder.decode(new byte[]{}, "");
                Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, ""));
            }
        });
    }

    public void adEvent(final String event){
        if(!canCallCocosMethod()) return ;

        MainActivity.instance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // The event name is inserted unescaped between two fragments.
                Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, "") + event + StringDecoder.decode(new byte[]{}, ""));
            }
        });
    }

    @Override
    public void onBackPressed() {
        if(!canCallCocosMethod()) return ;

        MainActivity.instance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                StringDecoder.decode(new byte[]{}, "");
                // Back presses are forwarded as a single argument-free script.
                Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, ""));
            }
        });

    }

    /**
     * @param packageName 包名, 安装上的包名
     */
    public void onPackageAdd(final String packageName) {
        if(!canCallCocosMethod()) return ;

        MainActivity.instance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // The installed package name is inserted between two fragments.
                Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, "") + packageName + StringDecoder.decode(new byte[]{}, ""));
            }
        });
    }

    public void onInterstitialAdClose() {
        if(!canCallCocosMethod()) return ;

        MainActivity.instance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // A verbose log entry is written on the GL thread before the script is evaluated.
                Logger.verbose(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                StringDecoder.decode(new byte[]{}, "");
                Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, ""));
            }
        });
    }

}
