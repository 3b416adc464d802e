package com.callenia.mguitar.utils;

/**
 * The owner a LooperThread is created for. LooperThread only keeps the reference.
 */
class LooperThreadOwner {
}
