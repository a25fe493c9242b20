/*
 * Stand-in for AndroidVideoCache (com.danikula:videocache), written from the calls this project
 * makes, because no registry here serves that library.
 */
package com.danikula.videocache.file;

/** Names the cache file of a URL. */
public interface FileNameGenerator {
    String generate(String url);
}
