/*
 * Declares no constants or methods; implementing it adds nothing.
 */
package de.archimedon.emps.server.dataModel.xml.vorlage.interfaces;

public interface XmlVorlageTagAttributeNameConstants {
}
