/*
 * Builds the server endpoint addresses for the app. Every method except _getals1link starts from
 * the base returned by _getals2link, which reads the "link_als2" preference through func with a
 * built-in fallback, so storing a new value there moves all of these endpoints at once.
 * _getals1link reads a separate "link_als1" preference and appends nothing. Beyond the mostCurrent
 * instance used to reach func, the class keeps no state.
 */
package com.garbelio.abtahiBook.molaghat;

public class urls {
	/**
	 * Single static instance; the static methods use it only to reach its func field.
	 */
	private static urls mostCurrent = new urls();
public anywheresoftware.b4a.keywords.Common __c = null;
public b4a.example.dateutils _dateutils = null;
public com.garbelio.abtahiBook.molaghat.main _main = null;
public com.garbelio.abtahiBook.molaghat.actapps _actapps = null;
public com.garbelio.abtahiBook.molaghat.actbook _actbook = null;
public com.garbelio.abtahiBook.molaghat.actguide _actguide = null;
public com.garbelio.abtahiBook.molaghat.actnotific _actnotific = null;
public com.garbelio.abtahiBook.molaghat.func _func = null;
public com.garbelio.abtahiBook.molaghat.myservice _myservice = null;
public com.garbelio.abtahiBook.molaghat.playservicebook _playservicebook = null;
public com.garbelio.abtahiBook.molaghat.playsrds _playsrds = null;
public com.garbelio.abtahiBook.molaghat.starter _starter = null;
public com.garbelio.abtahiBook.molaghat.support _support = null;
public com.garbelio.abtahiBook.molaghat.xuiviewsutils _xuiviewsutils = null;
/**
 * Throws on every call; this module is used only through its static methods.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Paths are appended as written and keep their case: with base B this returns B + "/get_numDS". A
 * trailing slash on B is not checked, so a base ending in "/" gives a double slash.
 */
public static String  _get_numds(anywheresoftware.b4a.BA _ba) throws Exception{
return urls._getals2link(_ba)+"/get_numDS";
}
public static String  _get_numn(anywheresoftware.b4a.BA _ba) throws Exception{
return urls._getals2link(_ba)+"/get_numN";
}
public static String  _get_sokhan(anywheresoftware.b4a.BA _ba) throws Exception{
return urls._getals2link(_ba)+"/get_sokhan";
}
public static String  _get_sokhan1(anywheresoftware.b4a.BA _ba) throws Exception{
return urls._getals2link(_ba)+"/get_sokhan1";
}
public static String  _get_sokhan3(anywheresoftware.b4a.BA _ba) throws Exception{
return urls._getals2link(_ba)+"/get_sokhan3";
}
public static String  _get_sokhan4(anywheresoftware.b4a.BA _ba) throws Exception{
return urls._getals2link(_ba)+"/get_sokhan4";
}
/**
 * The built-in default is handed to func's getpreference as the fallback value.
 */
public static String  _getals1link(anywheresoftware.b4a.BA _ba) throws Exception{
return mostCurrent._func._getpreference(_ba,"link_als1","http://dl.books.example");
}
/**
 * Read again on each call, so a newly stored link_als2 applies to the next address built, with no
 * restart.
 */
public static String  _getals2link(anywheresoftware.b4a.BA _ba) throws Exception{
return mostCurrent._func._getpreference(_ba,"link_als2","https://books.example");
}
public static String  _getappsurl(anywheresoftware.b4a.BA _ba) throws Exception{
return urls._getals2link(_ba)+"/get_apps";
}
// Base link without the "app." subdomain.
public static String  _getappurl(anywheresoftware.b4a.BA _ba) throws Exception{
// replace drops every "app." in the base, not only a leading one: a base of "app.host" gives
// "host/app".
return (urls._getals2link(_ba).replace("app.","")+"/app");
}
public static String  _getchatsurl(anywheresoftware.b4a.BA _ba) throws Exception{
return urls._getals2link(_ba)+"/chats";
}
public static String  _getdownloadurl(anywheresoftware.b4a.BA _ba) throws Exception{
return urls._getals2link(_ba)+"/get_download";
}
public static String  _getgalleryurl(anywheresoftware.b4a.BA _ba) throws Exception{
return urls._getals2link(_ba)+"/get_gallery";
}
public static String  _getguideurl(anywheresoftware.b4a.BA _ba) throws Exception{
return urls._getals2link(_ba)+"/get_guide";
}
public static String  _getincreaseurl(anywheresoftware.b4a.BA _ba) throws Exception{
return urls._getals2link(_ba)+"/increase";
}
public static String  _getlinkgalleryurl(anywheresoftware.b4a.BA _ba) throws Exception{
return urls._getals2link(_ba)+"/get_linkgallery";
}
public static String  _getnotificurl(anywheresoftware.b4a.BA _ba) throws Exception{
return urls._getals2link(_ba)+"/get_notific";
}
/**
 * Same as the base link; the empty-string prefix only makes the concatenation yield a String.
 */
public static String  _getrooturl(anywheresoftware.b4a.BA _ba) throws Exception{
return (""+urls._getals2link(_ba));
}
public static String  _getuploadurl(anywheresoftware.b4a.BA _ba) throws Exception{
return urls._getals2link(_ba)+"/upload";
}
public static String  _mag_mot(anywheresoftware.b4a.BA _ba) throws Exception{
return urls._getals2link(_ba)+"/mag_mot";
}
public static String  _magzir_mot(anywheresoftware.b4a.BA _ba) throws Exception{
return urls._getals2link(_ba)+"/magzir_mot";
}
public static String  _magzir_mot1(anywheresoftware.b4a.BA _ba) throws Exception{
return urls._getals2link(_ba)+"/magzir_mot1";
}
public static String  _magzir_mot2(anywheresoftware.b4a.BA _ba) throws Exception{
return urls._getals2link(_ba)+"/magzir_mot2";
}
/**
 * Like the other getters, this only builds a string from the current base and performs no network
 * access itself.
 */
public static String  _magzir_online(anywheresoftware.b4a.BA _ba) throws Exception{
return urls._getals2link(_ba)+"/magzir_online";
}
public static String  _search_sokhan(anywheresoftware.b4a.BA _ba) throws Exception{
return urls._getals2link(_ba)+"/search_sokhan";
}
public static String  _send_chats(anywheresoftware.b4a.BA _ba) throws Exception{
return urls._getals2link(_ba)+"/send_chats";
}
}
