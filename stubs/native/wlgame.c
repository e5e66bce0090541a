/*
 * Stand-in for the game engine's native library libwlgame.so (the cocos2d-x engine and the game's
 * native code are the host and are not rebuilt): an empty library, so that AppActivity can load it.
 */
int wlgame_stand_in;
