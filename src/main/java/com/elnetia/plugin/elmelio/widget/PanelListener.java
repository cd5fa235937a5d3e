package com.elnetia.plugin.elmelio.widget;

/** The live panel's host, handed to its event rows (no row calls it in this tree). */
public interface PanelListener {
}
