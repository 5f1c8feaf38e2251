/*
 * Lists the Java methods that the Cocos JavaScript side calls into, as the class comment
 * describes. Every method body shown is empty or returns a fixed default. Boolean queries return
 * false, int queries return 0 and String queries return null, whatever the arguments. Void methods
 * do nothing for any input, including null.
 */
package com.renreria.merge.twenty48an.protocol;

/**
 * 给cocos调用，这里请把cocos使用到的方法都列出来
 * 这里类里面不要main方法
 * 这里类里面只能有这里类自己定义的方法，预留好接口，需要什么功能就直接填进来
 */

public class CocosCallAndroidImpl {
    /**
     * Always reports false, independent of the actual activity state.
     */
    public boolean isResume() {
        return false;
    }

    public void showLoading() {
    }

    public void hideLoading() {
    }

    public String aid(){
        return null;
    }

    public String getFirebaseToken() {

        return null;
    }

    public boolean isNetworkAvailable(){

        return false;
    }

    /**
     * Returns 0 rather than a real platform API level.
     */
    public int sdk_int(){

        return 0;
    }
    public String dev_fac(){

        return null;
    }

    public boolean isProxy(){
        return false;
    }

    public boolean isRoot(){

        return false;
    }

    public void facebookLogin(){


    }

    public void googleLogin(){


    }

    public void firebaseSignOut(){


    }

    public boolean firebaseIsLogin(){

        return false;
    }

    public String dev_model(){

        return null;
    }

    public String os_ver(){

        return null;
    }
    public boolean isVPN(){
        return false;
    }

    public void onEventTime(String eventId,int eventValue){

    }


    public void toast(String text){
    }


    public void accountKitTokenCheck(String authorizationCode){

    }

    public void sendUID(String uid) {

    }

    public void copy(String text) {


    }

    public String hash() {

        return null;
    }

    public String lang(){

        return null;
    }

    public void openWebPage(final String url){


    }

    public void openOffWall(String url){


    }

    public void showBottomBannerAd(){



    }

    public void hideBottomBannerAd(){
    }

    /**
     * Returns false for any adKey, including null.
     */
    public boolean isPreLoadInterstitialAdSuccess(final String adKey){


        return false;
    }

    /**
     * Returns false for any adKey, just like the interstitial check.
     */
    public boolean isPreLoadVideoAdSuccess(final String adKey){


        return false;
    }

    public void preLoadVideoAd(final String adConfig){


    }

    public void preLoadInterstitialAd(final String adConfig){


    }


    public void showInterstitialAd(final String adKey){


    }


    public void showVideoAd(final String adKey){


    }



    public void oneKeyShare(String content){

    }

    public void onEvent(String eventId){

    }
    public void onEventParam(String eventId,String eventName){

    }

    public void toFeedbackEmail(String mailto){

    }

    public void getFirebaseUserInfo() {

    }
    public void openAppInGooglePlay(final String packageName){

    }

    public void putString(String key,String value){

    }
    /**
     * The default value comes first and the key second. The method currently returns null even
     * when a non-null default is passed.
     */
    public String getString(String def,String key){

        return null;
    }
    public String network(){

        return null;
    }

    public boolean needReConnect(){

        return false;
    }

    public String ver(){

        return null;
    }

    public String umid(){

        return null;
    }

    public void directorInitSuccess() {



    }
    public void exit(){

    }

    /**
     * Returns 0 regardless of the installed build.
     */
    public int ver_code(){

        return 0;
    }
    public boolean debug(){

        return false;
    }

    /**
     * Both logging entry points discard the message.
     */
    public void logV(String msg){ }
    public void logD(String msg){ }

    public void update(String url){

    }
    /**
     * Returns null, so callers receive no channel value.
     */
    public String channel() {
        return null;
    }


}
