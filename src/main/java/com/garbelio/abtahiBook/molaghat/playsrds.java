package com.garbelio.abtahiBook.molaghat;

/**
 * Only the module field blocks name this module: nothing starts, stops or calls it, and none of
 * its fields is read, so its kind (service or activity) is unknown and it has no members yet.
 */
public class playsrds {
}
