// Stand-in for authlib's PropertyMap.
package com.mojang.authlib.properties;

import java.util.LinkedHashMap;

/**
 * One property per name here; authlib's PropertyMap is a multimap.
 */
public class PropertyMap extends LinkedHashMap<String, Property> {
}
