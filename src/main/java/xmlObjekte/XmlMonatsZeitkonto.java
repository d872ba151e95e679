/*
 * Holds one month's balance and the carry-over from the previous month as unparsed text, set and
 * read through bean accessors.
 */
package xmlObjekte;

public class XmlMonatsZeitkonto {

	private String saldoImMonat;
	private String uebertragVormonat;

	public String getSaldoImMonat() {
		return saldoImMonat;
	}

	public void setSaldoImMonat(String saldoImMonat) {
		this.saldoImMonat = saldoImMonat;
	}

	public String getUebertragVormonat() {
		return uebertragVormonat;
	}

	public void setUebertragVormonat(String uebertragVormonat) {
		this.uebertragVormonat = uebertragVormonat;
	}
}
