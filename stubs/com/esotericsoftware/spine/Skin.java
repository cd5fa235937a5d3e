/* Stand-in for the Spine runtime (com.esotericsoftware.spine; served by no registry): a named skin. */
package com.esotericsoftware.spine;

public class Skin {
    final String name;

    public Skin(String name) {
        this.name = name;
    }

    public String getName() { return name; }

    @Override
    public String toString() { return name; }
}
