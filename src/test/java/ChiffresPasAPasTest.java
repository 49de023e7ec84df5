import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/*	Les chiffres pas à pas, avec boutons Crypter / Décrypter : Vigenere, AVigenere,
	Tritheme, Porta, Cardan, Fleissner, Xor.  */
public class ChiffresPasAPasTest
{
	@After
	public void ferme ()
	{
		Outils.ferme ();
	}

	@Test
	public void vigenereCrypteEtDecrypte () throws Exception
	{
		Vigenere
			vigenere = (Vigenere) Outils.lance ("Vigenere");
		Outils.tape (vigenere.cle, "lemon");
		Outils.traite (vigenere.clair, "attack at dawn", vigenere.bcrypte);
		assertEquals ("LXFOPVEFRNHR", vigenere.crypter.getText ());
		Outils.traite (vigenere.clair, "LXFOPVEFRNHR", vigenere.bdecrypte);
		assertEquals ("ATTACKATDAWN", vigenere.crypter.getText ());
		// la grille défile jusqu'à la rangée de la lettre de clé, W ici
		Outils.tape (vigenere.cle, "w");
		Outils.traite (vigenere.clair, "a", vigenere.bcrypte);
		rangeeVisible (vigenere.défilement, 22);
	}

	/*	Seules les lettres de la clé comptent ; une clé vide vaut A.  */
	@Test
	public void vigenereNeGardeQueLesLettresDeLaCle () throws Exception
	{
		Vigenere
			vigenere = (Vigenere) Outils.lance ("Vigenere");
		assertEquals ("JEANDELAFONTAINE", vigenere.cle.getText ());
		Outils.tape (vigenere.cle, "1 2");
		Outils.traite (vigenere.clair, "ok", vigenere.bcrypte);
		assertEquals ("", vigenere.cle.getText ());
		assertEquals ("OK", vigenere.crypter.getText ());
	}

	@Test
	public void vigenereSArreteSurStop () throws Exception
	{
		Vigenere
			vigenere = (Vigenere) Outils.lance ("Vigenere");
		Outils.clique (vigenere.bcrypte);
		assertFalse (vigenere.bdecrypte.isEnabled ());
		Thread.sleep (350);
		Outils.clique (vigenere.bcrypte);
		assertEquals ("Crypter", vigenere.bcrypte.getLabel ());
		assertTrue (vigenere.bdecrypte.isEnabled ());
		assertTrue (vigenere.clair.isEditable ());
		Thread.sleep (300);
		String
			arret = vigenere.crypter.getText ();
		Thread.sleep (500);
		assertEquals (arret, vigenere.crypter.getText ());
		assertTrue (arret.length () < 10);
	}

	/*	Chaque lettre claire s'ajoute à la clé quand elle sert.  */
	@Test
	public void aVigenereAllongeLaCleDuClair () throws Exception
	{
		AVigenere
			autoclave = (AVigenere) Outils.lance ("AVigenere");
		Outils.traite (autoclave.clair, "once", autoclave.bcrypte);
		assertEquals ("DBGS", autoclave.crypter.getText ());
		assertEquals ("POEONCE", autoclave.cle.getText ());
		rangeeVisible (autoclave.défilement, 14);
		Outils.tape (autoclave.cle, "POE");
		Outils.traite (autoclave.clair, "DBGS", autoclave.bdecrypte);
		assertEquals ("ONCE", autoclave.crypter.getText ());
	}

	@Test
	public void trithemeDecaleChaqueLettreDUnRangDePlus () throws Exception
	{
		Tritheme
			tritheme = (Tritheme) Outils.lance ("Tritheme");
		Outils.traite (tritheme.clair, "aaaa", tritheme.bcrypte);
		assertEquals ("ABCD", tritheme.crypter.getText ());
		Outils.traite (tritheme.clair, "ABCD", tritheme.bdecrypte);
		assertEquals ("AAAA", tritheme.crypter.getText ());
	}

	/*	Après la 26e rangée, on reprend à la première ; les autres caractères ne comptent pas.  */
	@Test
	public void trithemeRepartDeLaPremiereRangee () throws Exception
	{
		Tritheme
			tritheme = (Tritheme) Outils.lance ("Tritheme");
		Outils.traite (tritheme.clair, "aaaaaaaaaaaaaaaaaaaaaaaaaa, a", tritheme.bcrypte);
		assertEquals ("ABCDEFGHIJKLMNOPQRSTUVWXYZA", tritheme.crypter.getText ());
	}

	/*	Chaque paire de lettres de la clé choisit une rangée ; le chiffre est sa propre inverse.  */
	@Test
	public void portaCrypteEtSeDecrypteLuiMeme () throws Exception
	{
		Porta
			porta = (Porta) Outils.lance ("Porta");
		Outils.traite (porta.clair, "Attaque", porta.bcrypte);
		assertEquals ("YLDNLIP", porta.crypter.getText ());
		Outils.traite (porta.clair, "YLDNLIP", porta.bcrypte);
		assertEquals ("ATTAQUE", porta.crypter.getText ());
	}

	/*	Chaque lettre claire va dans le trou suivant de la grille, les autres cases
		donnent leur lettre, 35 par ligne ; Décrypter rend les lettres du texte.  */
	@Test
	public void cardanCacheLesLettresDansLesTrous () throws Exception
	{
		Cardan
			cardan = (Cardan) Outils.lance ("Cardan");
		Outils.traite (cardan.clair, "Rendez vous a midi", cardan.bcrypte);
		String
			sortie = cardan.crypter.getText (),
			lettres = sortie.replace ("\n", "");
		assertEquals (35, sortie.indexOf ('\n'));
		int
			n = 0;
		for (int i = 0; i < lettres.length (); i++)
			if (cardan.trou[i] == '§')
				assertEquals ("RENDEZVOUSAMIDI".charAt (n++), lettres.charAt (i));
			else
				assertEquals (cardan.trou[i], lettres.charAt (i));
		assertEquals (15, n);

		Outils.traite (cardan.clair, sortie, cardan.bdecrypte);
		assertEquals ("RENDEZVOUSAMIDI", cardan.crypter.getText ().replace ("\n", ""));
	}

	/*	Les lettres vont aux neuf trous de chacun des quatre quarts de tour, les cases
		vides prennent des lettres au hasard ; Décrypter rend d'abord le texte.  */
	@Test
	public void fleissnerEcritParQuartsDeTour () throws Exception
	{
		Fleissner
			fleissner = (Fleissner) Outils.lance ("Fleissner");
		Outils.traite (fleissner.clair, "Sans que jamais", fleissner.bcrypte);
		String
			sortie = fleissner.crypter.getText ();
		assertTrue (sortie.matches ("[A-Z]{36}"));
		assertEquals ("SANSQUEJAMAIS", dansLOrdreDesTrous (fleissner, sortie).substring (0, 13));

		Outils.traite (fleissner.clair, sortie, fleissner.bdecrypte);
		assertTrue (fleissner.crypter.getText ().startsWith ("SANSQUEJAMAIS"));
	}

	/*	Après 36 lettres, un nouveau bloc commence sur une nouvelle ligne.  */
	@Test
	public void fleissnerCommenceUnBlocToutesLes36Lettres () throws Exception
	{
		Fleissner
			fleissner = (Fleissner) Outils.lance ("Fleissner");
		String
			texte = "ABCDEFGHIJKLMNOPQRSTUVWXYZABCDEFGHIJK";
		Outils.traite (fleissner.clair, texte, fleissner.bcrypte);
		String[]
			blocs = fleissner.crypter.getText ().split ("\n");
		assertEquals (2, blocs.length);
		assertEquals (texte.substring (0, 36), dansLOrdreDesTrous (fleissner, blocs[0]));
		assertEquals ('K', dansLOrdreDesTrous (fleissner, blocs[1]).charAt (0));
	}

	/*	La rangée (à 10 + 16 x rangee px) se voit dans la grille défilante.  */
	static void rangeeVisible (java.awt.ScrollPane grille, int rangee)
	{
		int
			haut = grille.getScrollPosition ().y,
			ligne = 10 + 16 * rangee;
		assertTrue ("rangée " + rangee + " hors de la vue en " + haut,
			ligne - 12 >= haut && ligne <= haut + grille.getViewportSize ().height);
	}

	/*	Lit un bloc de 36 dans l'ordre des trous des quatre rotations.  */
	static String dansLOrdreDesTrous (Fleissner fleissner, String bloc)
	{
		String
			lu = "";
		for (int[] rotation : fleissner.tab)
			for (int trou : rotation)
				lu += bloc.charAt (trou - 1);
		return lu;
	}

	@Test
	public void xorChiffreEtDechiffreAvecLaMemeCle () throws Exception
	{
		Xor
			xor = (Xor) Outils.lance ("Xor");
		Outils.tape (xor.cle, "KEY");
		Outils.traite (xor.clair, "Hello", xor.bcrypte);
		assertEquals ("\\u0003 5'*", xor.crypter.getText ());
		// les rangées de bits : dernier caractère 'o', caractère de clé 'E', résultat '*'
		assertEquals ("01101111", xor.bits_clair);
		assertEquals ("01000101", xor.bits_cle);
		assertEquals ("00101010", xor.bits_crypte);

		Outils.traite (xor.clair, xor.crypter.getText (), xor.bcrypte);
		assertEquals ("Hello", xor.crypter.getText ());
	}

	/*	Les sauts de ligne sont sautés ; sans clé ou sans texte, rien ne démarre.  */
	@Test
	public void xorSauteLesSautsDeLigneEtVeutUneCleEtUnTexte () throws Exception
	{
		Xor
			xor = (Xor) Outils.lance ("Xor");
		Outils.tape (xor.cle, "KEY");
		Outils.traite (xor.clair, "He\nllo", xor.bcrypte);
		assertEquals ("\\u0003 5'*", xor.crypter.getText ());

		Outils.tape (xor.cle, "");
		Outils.clique (xor.bcrypte);
		assertEquals ("Crypter", xor.bcrypte.getLabel ());
		assertNull (xor.monprocessus);
		Outils.tape (xor.cle, "KEY");
		Outils.tape (xor.clair, " ");
		Outils.clique (xor.bcrypte);
		assertEquals ("Crypter", xor.bcrypte.getLabel ());
		assertNull (xor.monprocessus);
	}
}
