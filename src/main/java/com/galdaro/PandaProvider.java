package com.galdaro;

import androidx.core.content.FileProvider;

/**
 * FileProvider subclass that adds no behaviour of its own.
 */
public class PandaProvider extends FileProvider {

}
