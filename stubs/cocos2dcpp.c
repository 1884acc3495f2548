/* Stand-in for the game's native library libcocos2dcpp (cocos2d-x and the game's C++ code): empty, so that
 * RadioActiveRun's System.loadLibrary("cocos2dcpp") finds a library to load. */
