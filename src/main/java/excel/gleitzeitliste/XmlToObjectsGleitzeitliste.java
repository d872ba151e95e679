/*
 * Parses the flexitime XML with SAX while the constructor runs, so the results are ready once
 * construction returns. It collects the header month, year, creation date and the "called on"
 * text, a key-to-text translation table, and a list of persons with their monthly time accounts. A
 * container field tracks the section being read, such as header, translations, person, time
 * account or monthly hours. The tag field names the current child element, so character data is
 * routed to the matching setter. Afterwards the object is iterated to get the persons in document
 * order.
 */
package excel.gleitzeitliste;

import de.archimedon.emps.server.dataModel.xml.vorlage.interfaces.XmlVorlageTagAttributeNameConstants;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import xmlObjekte.XmlHelpers;
import xmlObjekte.XmlMonatsZeitkonto;
import xmlObjekte.XmlPerson;

public class XmlToObjectsGleitzeitliste extends DefaultHandler implements
		XmlVorlageTagAttributeNameConstants, Iterable<XmlPerson> {

	private final List<XmlPerson> xmlPersonList;
	private XmlPerson xmlPerson;
	private XmlMonatsZeitkonto xmlMonatsZeitkonto;
	/**
	 * Starts at the root and returns there whenever a header, translations or person section
	 * closes.
	 */
	private String aktuellerContainer = "root_xml_vorlage";
	private String aktuellerTag;
	/**
	 * Accumulates text, because SAX may deliver one element's text across several characters
	 * calls.
	 */
	private String tempCharacterString = "";
	private final Map<String, String> translationMap;
	private int monat;
	private int jahr;
	private Date erstellungsdatum;
	private String aufgerufenAuf;

	public XmlToObjectsGleitzeitliste(String xmlFilename)
			throws ParserConfigurationException, SAXException, IOException {
		xmlPersonList = new ArrayList<XmlPerson>();
		translationMap = new HashMap<String, String>();
		{
			File xmlDatei = new File(xmlFilename);
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// external entities and DTDs are not resolved
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			SAXParser saxParser = factory.newSAXParser();

			saxParser.parse(xmlDatei, this);
		}
	}

	@Override
	public void startElement(String namespaceURI, String localName,
			String qualifiedName, Attributes attributes) {
		// With the factory's default non-namespace-aware parser the local name is empty, so the
		// qualified name is the one compared.
		String elementName = "".equals(localName) ? qualifiedName : localName;
		tempCharacterString = "";

		// Only at the root can a top-level section start; the chain below then runs with the new
		// container and records the element as current tag.
		if (aktuellerContainer.equals("root_xml_vorlage")) {
			if (elementName.equals("header")) {
				aktuellerTag = "header";
				aktuellerContainer = "header";
				Map<String, String> attributeMap = getAttributes(attributes);
				// Month and year come from header attributes, not child elements.
				setMonat(attributeMap.get("month"));
				setJahr(attributeMap.get("year"));
			} else if (elementName.equals("translations")) {
				aktuellerTag = "translations";
				aktuellerContainer = "translations";
			} else if (elementName.equals("person")) {
				aktuellerTag = "person";
				aktuellerContainer = "person";
				xmlPerson = new XmlPerson();
			}
		}

		if (aktuellerContainer.equals("header")) {
			aktuellerTag = elementName;
		} else if (aktuellerContainer.equals("translations")) {
			aktuellerTag = elementName;
			if (elementName.equals("translated")) {
				Map<String, String> attributeMap = getAttributes(attributes);
				String key = attributeMap.get("key");
				String value = attributeMap.get("value");
				// A repeated key replaces the earlier text.
				translationMap.put(key, value);
			}
		} else if (aktuellerContainer.equals("person")) {
			aktuellerTag = elementName;
			if (elementName.equals("TAG_ZEITKONTO")) {
				aktuellerContainer = "TAG_ZEITKONTO";
			}
		} else if (aktuellerContainer.equals("team")) {
			aktuellerTag = elementName;
		} else if (aktuellerContainer.equals("TAG_ZEITKONTO")) {
			aktuellerTag = elementName;
			if (elementName.equals("TAG_MONATS_STUNDEN")) {
				aktuellerContainer = "TAG_MONATS_STUNDEN";
				xmlMonatsZeitkonto = new XmlMonatsZeitkonto();
			}
		} else if (aktuellerContainer.equals("TAG_MONATS_STUNDEN")) {
			aktuellerTag = elementName;
		}
	}

	/**
	 * Collects attributes into a map keyed by local name, or by qualified name when the local name
	 * is empty; a null argument gives an empty map.
	 */
	public Map<String, String> getAttributes(Attributes attributes) {
		Map<String, String> attributeMap = new HashMap<String, String>();
		if (attributes != null) {
			for (int i = 0; i < attributes.getLength(); i++) {
				String attributeName = attributes.getLocalName(i);
				if ("".equals(attributeName)) {
					attributeName = attributes.getQName(i);
				}
				attributeMap.put(attributeName, attributes.getValue(i));
			}
		}
		return attributeMap;
	}

	@Override
	public void endElement(String namespaceURI, String localName,
			String qualifiedName) {
		String elementName = "".equals(localName) ? qualifiedName : localName;

		// Closing a section moves the container back to its parent. A person is stored only when
		// its element closes, and a monthly account is attached to its person when
		// TAG_MONATS_STUNDEN closes.
		if (elementName.equals("header")) {
			aktuellerTag = "root_xml_vorlage";
			aktuellerContainer = "root_xml_vorlage";
		} else if (elementName.equals("translations")) {
			aktuellerTag = "root_xml_vorlage";
			aktuellerContainer = "root_xml_vorlage";
		} else if (elementName.equals("person")) {
			aktuellerTag = "root_xml_vorlage";
			aktuellerContainer = "root_xml_vorlage";
			xmlPersonList.add(xmlPerson);
		} else if (elementName.equals("team")) {
			aktuellerTag = "person";
			aktuellerContainer = "person";
		} else if (elementName.equals("TAG_ZEITKONTO")) {
			aktuellerTag = "person";
			aktuellerContainer = "person";
		} else if (elementName.equals("TAG_MONATS_STUNDEN")) {
			aktuellerTag = "TAG_ZEITKONTO";
			aktuellerContainer = "TAG_ZEITKONTO";
			xmlPerson.addXmlMonatsZeitkonto(xmlMonatsZeitkonto);
		} else {
			// Resetting the tag to the container makes the characters method ignore whitespace
			// between child elements, so a finished field is not overwritten.
			aktuellerTag = aktuellerContainer;
		}
		tempCharacterString = "";
	}

	@Override
	public void characters(char[] buf, int offset, int len) {
		String text = new String(buf, offset, len);
		// Each call passes the text gathered so far to the setter, so with split delivery the last
		// call sets the complete value.
		if (tempCharacterString.equals("")) {
			tempCharacterString = text;
		} else {
			tempCharacterString += text;
		}

		if (aktuellerContainer.equals("header")) {
			if (!aktuellerTag.equals("header")) {
				if (aktuellerTag.equals("creation_date")) {
					setErstellungsdatum(tempCharacterString);
				} else if (aktuellerTag.equals("TAG_AUGERUFEN_AUF")) {
					setAufgerufenAuf(tempCharacterString);
				}
			}
		} else if (aktuellerContainer.equals("person")) {
			if (!aktuellerTag.equals("person")) {
				if (aktuellerTag.equals("forename")) {
					xmlPerson.setVorname(tempCharacterString);
				} else if (aktuellerTag.equals("surname")) {
					xmlPerson.setNachname(tempCharacterString);
				} else if (aktuellerTag.equals("personnel_number")) {
					xmlPerson.setPersonalnumber(tempCharacterString);
				} else if (aktuellerTag.equals("title")) {
					xmlPerson.setTimeModellAdm(tempCharacterString);
				}
			}
		} else if (aktuellerContainer.equals("team")) {
			if (!aktuellerTag.equals("team")) {
				if (aktuellerTag.equals("name")) {
					xmlPerson.setTeamName(tempCharacterString);
				} else if (aktuellerTag.equals("team_token")) {
					xmlPerson.setTeamToken(tempCharacterString);
				}
			}
		} else if (aktuellerContainer.equals("TAG_MONATS_STUNDEN")) {
			if (!aktuellerTag.equals("TAG_MONATS_STUNDEN")) {
				if (aktuellerTag.equals("TAG_UEBERTRAG_VORMONAT")) {
					xmlMonatsZeitkonto.setUebertragVormonat(tempCharacterString);
				} else if (aktuellerTag.equals("TAG_SALDO_IM_MONAT")) {
					xmlMonatsZeitkonto.setSaldoImMonat(tempCharacterString);
				}
			}
		}
	}

	public void addXmlPerson(XmlPerson xmlPerson) {
		this.xmlPersonList.add(xmlPerson);
	}

	@Override
	public Iterator<XmlPerson> iterator() {
		return this.xmlPersonList.iterator();
	}

	public int size() {
		return this.xmlPersonList.size();
	}

	/**
	 * Falls back to the key itself when the XML has no translation, e.g. "Gleitzeitliste" stays as
	 * written.
	 */
	public String getTranslation(String key) {
		return translationMap.get(key) == null ? key : translationMap.get(key);
	}

	public int getMonat() {
		return monat;
	}

	/**
	 * Converts the attribute text with XmlHelpers.
	 */
	public void setMonat(String monat) {
		this.monat = XmlHelpers.getInstance().createIntegerFromString(monat);
	}

	public int getJahr() {
		return jahr;
	}

	public void setJahr(String jahr) {
		this.jahr = XmlHelpers.getInstance().createIntegerFromString(jahr);
	}

	public Date getErstellungsdatum() {
		return erstellungsdatum;
	}

	public void setErstellungsdatum(String erstellungsdatum) {
		this.erstellungsdatum = XmlHelpers.getInstance().createDateFromString(
				erstellungsdatum);
	}

	public String getAufgerufenAuf() {
		return aufgerufenAuf;
	}
	
	public void setAufgerufenAuf(String aufgerufenAuf) {
		this.aufgerufenAuf = aufgerufenAuf;
	}
}
