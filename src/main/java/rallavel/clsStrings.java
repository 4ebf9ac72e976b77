/*
 * Holds the German interface texts as static strings, grouped by prefix: TT_ help texts for input
 * fields and buttons, SP_ short captions, LB_ label texts and MN_ table menu entries. It also
 * keeps the array of totals and header texts that setSumStrings stores and clsReport reads when
 * laying out report columns. All fields are package-visible and not final, so any class in the
 * package can replace a text at run time.
 */
package rallavel;

public class clsStrings
{
    /**
     * Each TT_ text tells the user what to enter or what a button does.
     */
    static String TT_SPEICHERN = "Klicken Sie hier, wenn Sie die Daten speichern wollen.";
    static String TT_ABBRECHEN = "Klicken Sie hier, wenn Sie die Daten nicht speichern wollen.";
    static String TT_MITARBEITERNAME="Geben Sie hier den Namen des Mitarbeiters / der Mitarbeiterin ein.";
    static String TT_BRUTTOLOHNKOSTEN="Geben Sie hier die Bruttolohnkosten des Mitarbeiters / der Mitarbeiterin ein.";
    static String TT_SOZIALKOSTEN="Geben Sie hier die Sozialkosten des Mitarbeiters / der Mitarbeiterin ein.";
    static String TT_MITARBEITERSTUNDEN="Das sind die Produktivstunden des Mitarbeiters / der Mitarbeiterin pro Jahr (Verfügbare Stunden abzüglich Ausfallszeiten).";
    static String TT_AUFSCHLAG1="Hier können Sie einen Aufschlagsfaktor für den Mitarbeiter / die Mitarbeiterin eingeben z.b. für Wagnis/Gewinn.";
    static String TT_AUFSCHLAG2="Hier können Sie einen Aufschlagsfaktor für den Mitarbeiter / die Mitarbeiterin eingeben z.b. für Investitionen/Rücklagen.";
    static String TT_KA_NEU="Legt eine neue Kostenart an.";
    static String TT_KA_EDIT="Ändert die selektierte Kostenart.";
    static String TT_KA_DELETE="Löscht die selektierte Kostenart.";
    static String TT_KA_END="Beendet die Bearbeitung der Kostenarten und schließt den Dialog.";
    static String TT_KA_KOSTENART="Geben Sie eine Bezeichnung für die Kostenart ein.";
    static String TT_KA_KOSTEN="Geben Sie die Kosten dieser Kostenart ein.";

    /**
     * SP_ texts are compact captions, shorter than the matching LB_ labels.
     */
    static String SP_STUNDEN = "produktive Stunden";
    static String SP_BRUTTO = "Bruttolohnkosten";
    static String SP_SOZIAL = "Sozialkosten";
    static String SP_RALLAVEL = "Selbstkosten / Stunde";
    static String SP_ID = "ID";
    static String SP_AKTIV = "aktiv";
    static String SP_GELOESCHT = "gelöscht";
    static String SP_MITARBEITER = "Mitarbeiter/-in";
    static String SP_AUFSCHLAG1 = "Wagnis / Gewinn";
    static String SP_AUFSCHLAG2 = "Inv. / Rückl.";
    static String SP_GESAMTSATZ = "Rallavel";


    /**
     * The \n sequences split the info text into lines; the other LB_ texts end with a colon and
     * give units in brackets.
     */
    static String LB_INFO = "Stundensatzermittlung\nfür Architekten und Ingenieurkonsulenten\n\n" +
    		"©2007\nIng. Max Beispiel und\nDipl.-Ing. Architekt Erika Muster\nVersion 3.1";
    static String LB_MitarbeiterName="Name des Mitarbeiters / der Mitarbeiterin:";
    static String LB_MitarbeiterStunden1="Produktive Stunden pro Jahr:";
    static String LB_Bruttolohnkosten="Bruttolohnkosten pro Jahr [€]:";
    static String LB_Sozialkosten="Sozialkosten pro Jahr [€]:";
    static String LB_WagnisGewinn="Wagnis und Gewinn [%]:";
    static String LB_InvestitionRuecklagen="Investitionen und Rücklagen [%]:";
    static String LB_JahresStunden="Verfügbare Stunden pro Jahr:";
    /**
     * Hours settings come as triples: an LB_ label, an SP_ caption and a TT_ help text for the
     * same value.
     */
    static String SP_JahresStunden="Verfügbare Stunden pro Jahr";
    static String TT_JahresStunden="Geben Sie hier die Stunden pro Jahr ein (Anzahl der Tage pro Jahr abz. Feiertage, Wochenenden mal Stunden pro Tag).";
    static String LB_SozialAusfall="Sozialbedingte Ausfallszeiten:";
    static String SP_SozialAusfall="Sozialbed. Ausfallszeiten";
    static String TT_SozialAusfall="Geben Sie hier die sozialbedingten Ausfallszeiten ein (Urlaub, Krankenstand, Pflege usw.).";
    static String LB_BetriebsAusfall="Betriebsbedingte Ausfallszeiten:";
    static String SP_BetriebsAusfall="Betr.bed. Ausfallszeiten";
    static String TT_BetriebsAusfall="Geben Sie hier betriebsbedingten Ausfallszeiten ein (Akquise, EDV, Verwaltung, nicht verrechenbare Projektstunden usw.).";

    // Menü für die Tabelle
    static String MN_NeuerMitarbeiter = "Mitarbeiter/-in neu erfassen ...";
    static String MN_AendernMitarbeiter = "Mitarbeiter/-in ändern ...";
    static String MN_StatusMitarbeiter = "Status des/der Mitarbeiter/-in wechseln ...";
    static String MN_LoeschenMitarbeiter = "Mitarbeiter/-in löschen ...";
    static String MN_EntferneMitarbeiter = "Als gelöscht markierte Mitarbeiter/-innen endgültig löschen ...";


    static String LB_Kostenart="Bezeichnung der Kostenart:";
    static String LB_Kosten="Kosten pro Jahr [€]:";

    /**
     * Null until setSumStrings runs; clsReport expects row k for report column k+4, with element 0
     * a Double total and element 1 the header text.
     */
    private static Object[][] sumStrings = null;
    public static void setSumStrings(Object[][] SummenString)
    {
        // Keeps the caller's array itself, so later writes to it show up in the next report.
        sumStrings = SummenString;
    }

    /**
     * Returns the stored array, or null if nothing was set yet.
     */
    public static Object[][] getSummenStrings()
    {
        return sumStrings;
    }


}
