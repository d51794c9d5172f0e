package com.jalneria.data;

/** One picture of the hall's game carousel. */
public class GamePhotoInfo {
}
