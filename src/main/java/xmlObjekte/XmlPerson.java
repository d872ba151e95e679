/*
 * Holds one person's number, name, time model and team as text, plus an ordered list of monthly
 * accounts appended through addXmlMonatsZeitkonto. Time model and team have setters but no getters
 * in this class.
 */
package xmlObjekte;

import java.util.ArrayList;
import java.util.List;

public class XmlPerson {

	private String personalnumber;
	private String vorname;
	private String nachname;
	private String timeModellAdm;
	private String teamName;
	private String teamToken;
	/**
	 * Final and created with the object, so the list is never null. It keeps insertion order and
	 * accepts duplicates and null.
	 */
	private final List<XmlMonatsZeitkonto> xmlMonatsZeitkonto = new ArrayList<XmlMonatsZeitkonto>();

	public String getPersonalnumber() {
		return personalnumber;
	}

	public void setPersonalnumber(String personalnumber) {
		this.personalnumber = personalnumber;
	}

	public String getVorname() {
		return vorname;
	}

	public void setVorname(String vorname) {
		this.vorname = vorname;
	}

	public String getNachname() {
		return nachname;
	}

	public void setNachname(String nachname) {
		this.nachname = nachname;
	}

	public void setTimeModellAdm(String timeModellAdm) {
		this.timeModellAdm = timeModellAdm;
	}

	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}

	public void setTeamToken(String teamToken) {
		this.teamToken = teamToken;
	}

	public void addXmlMonatsZeitkonto(XmlMonatsZeitkonto monatsZeitkonto) {
		xmlMonatsZeitkonto.add(monatsZeitkonto);
	}

	/**
	 * Returns the list itself, so changes made by a caller show up in this person.
	 */
	public List<XmlMonatsZeitkonto> getXmlMonatsZeitkonto() {
		return xmlMonatsZeitkonto;
	}
}
