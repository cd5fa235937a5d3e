/*
 * Adds a group of rows to the end of a Section.
 */
package itemlistext

import com.xwray.groupie.Group
import com.xwray.groupie.Section

fun Section.appendItem(group: Group) = add(group)
