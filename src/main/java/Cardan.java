/*
 * Animates a grille cipher over a fixed grid of 200 cells, 10 rows of 20, where scattered cells
 * are holes and the rest hold filler letters. A button press resets the shared cursors and flags.
 * The thread from start() then handles one message character every 50 ms. When encrypting it
 * writes filler up to the next hole and puts the letter in it. When decrypting it keeps only the
 * letters that fall on holes. cases mirrors the letters now sitting in the holes, and update()
 * redraws the grid from trou and cases into an offscreen image.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Random;

/*	Cette applet montre le cryptage et le décryptage par grille de Cardan.
	Les opérations de cryptage et décryptage s'effectuent lettre par lettre.
*/
public class Cardan extends Applet implements ActionListener, Runnable
{
	TextArea
		clair,
		crypter;

	String
		alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ",
		alea = "JEVISVENIRAMOIDANSLESGRANDSROSEAUXVERTS"+
			   "LABELLEFILLEHEUREUSEEFFAREEETSAUVAGE"+
			   "SESCHEVEUXDANSLESYEUXETRIANTAUTRAVERS",
		tclair = "",
		tcrypte = "";

	Font
		police_exterieure,
		police_interieure;

	Image
		dessin,
		le_fond;

	Random
		aleatoire;

	Button
		bcrypte,
		bdecrypte;

	/**
	 * trou holds the 200 grid cells, with '§' marking a hole; cases has one slot per hole, in grid
	 * order, holding the letter shown there or a space.
	 */
	char
		trou[],
		cases[];

	/**
	 * Count of holes, fixed once init() ends; it is the length of cases and the wrap point for
	 * ncase.
	 */
	int
		nb_trou = 0;

	/**
	 * At most one of these is true, because pressing either button disables the other until it
	 * stops; run() polls them.
	 */
	boolean
		crypte = false,
		decrypte = false;

	/**
	 * pos indexes tclair, posc is the grid cell under the cursor (0 to 199, wrapping) and ncase is
	 * the next slot in cases; they are shared with the animation thread.
	 */
	int
		pos = 0,
		posc = 0,
		ncase = 0;

	Thread
		monprocessus;

	public void actionPerformed (ActionEvent event) 
	{
		if (event.getSource () == bcrypte)
		{
			if (crypte)
			// On veut arrêter
			{
				bcrypte.setLabel( "Crypter");
				bdecrypte.setEnabled(true);
				clair.setEditable (true);
				crypte = false;
			}
			else
			// On veut crypter
			{
				bcrypte.setLabel( "Stop");
				bdecrypte.setEnabled(false);
				clair.setEditable (false);
				crypte = true;
			}

			// Both starting and stopping rewind and reread the message, so a run always begins at
			// the first character and the first grid cell.
			pos = 0;
			posc = 0;
			ncase = 0;
			tclair = clair.getText().toUpperCase().trim();
			tcrypte = "";
			for (int i=0; i < nb_trou; i++)
				cases[i] = ' ';
			return;
		}

		if (event.getSource () == bdecrypte)
		{
			if (decrypte)
			// On veut arrêter
			{
				bdecrypte.setLabel( "Décrypter");
				bcrypte.setEnabled(true);
				clair.setEditable (true);
				decrypte = false;
			}
			else
			// On veut décrypter
			{
				bdecrypte.setLabel( "Stop");
				bcrypte.setEnabled(false);
				clair.setEditable (false);
				decrypte = true;
			}
			pos = 0;
			posc = 0;
			ncase = 0;
			tclair = clair.getText().toUpperCase().trim();
			tcrypte = "";
			for (int i=0; i < nb_trou; i++)
				cases[i] = ' ';
			return;
		}
		
	}

	public String getAppletInfo() 
	{
		return "Titre : Grille de Cardan \n"+
			"Ecrit par: XYZ, 08/2000 \n";
	}

	public void init () 
	{
		setBackground (Color.white);

		police_exterieure = new Font ("Monospaced", Font.BOLD, 16);
		police_interieure = new Font ("Serif", Font.PLAIN, 12);
		dessin = createImage (390, 430);

		MediaTracker
			tracker = new MediaTracker (this);

		le_fond = getImage(getCodeBase(), "fond.gif");
		if (le_fond != null)
		{
			tracker.addImage(le_fond, 0);
			try
			{
				tracker.waitForID(0);
			}
			catch(InterruptedException ex)
			{
				le_fond = null;
			}
		}

		setLayout (null);

		/*	Construit la grille et la rempli avec des caractères  */
		aleatoire = new Random(21);
		
		// The fixed seed gives the same hole pattern on every run, so text encrypted in one
		// session decrypts against the same holes later.
		trou = new char[200];
		for (int i=0; i<200; i++)
			trou[i] = ' ';
		int
			p=1,
			i=0;

		while (p<=200)
		{
			// -5 < Aléatoire < 5, seuls les pas positifs sont retenus
			i= aleatoire.nextInt()%5;
			if (i>0)
			{
				// Each kept step moves p 1 to 4 cells, so 0 to 3 filler cells lie between holes;
				// e.g. p=1 and i=3 give p=4 and a hole at index 3. A last step past 200 is
				// discarded.
				p+=i;
				if (p<=200)
				{
					trou[p-1]= '§';
					nb_trou++;
				}
			}
		}
		// Met les trous dans un tableau
		cases = new char[nb_trou];
		for (i=0; i< nb_trou;i++)
			cases[i] = ' ';

		// Filler letters are taken from alea in order, skipping holes and restarting at its first
		// character after its last.
		i=0;
		for (p=0;p<200;p++)
		{
			if (trou[p] != '§')
			{
				trou[p] = alea.charAt(i);
				i++;
				// Si on a dépassé la chaîne aléatoire 
				// alors on recommence
				if (i>alea.length()-1)
					i=0;
			}
		}

		// Both buttons read this area, so decryption expects the ciphertext to be placed here.
		clair = new TextArea("",10,80);
		add (clair);
		clair.setBounds (70,25,300,100);

		crypter = new TextArea("",10,80);
		add (crypter);
		crypter.setBounds (70,300,300,100);
		crypter.setEditable(false);

		String
			bloc = "";

		bloc+="Oh! Quel farouche bruit font dans le crepuscule\n";
		bloc+="Les chenes qu'on abat pour le bucher d'Hercule !\n";
		bloc+="Les chevaux de la mort se mettent a hennir\n";
		bloc+="Et sont joyeux car l'age eclatant va finir.\n";
		bloc+="\t\tHugo\n";
		clair.setText(bloc);

		bcrypte = new Button ("Crypter");
		bcrypte.setBounds (10,405,60,20);
		add (bcrypte);
		bdecrypte = new Button ("Décrypter");
		bdecrypte.setBounds (80,405,60,20);
		add (bdecrypte);

		bcrypte.addActionListener(this);
		bdecrypte.addActionListener(this);
	}
	
	/**
	 * paint hands off to update, which draws the whole frame itself; with update overridden,
	 * repaint() does not clear the background first.
	 */
	public void paint(Graphics g) 
	{
		update(g);
	}

	public void run()
	{
		Thread 
			moi = Thread.currentThread();
		char
			c;
		int
			k;
		boolean
			trouve = false;

		// Each pass sleeps 50 ms and then does one step; an interrupt only shortens the sleep, and
		// stop() ends the loop by clearing monprocessus.
		while (monprocessus == moi)
		{
			try
			{
				Thread.sleep(50);
			}
			catch (InterruptedException ex) 
			{
			}
			if (monprocessus != moi)
				break;
			
			if (crypte)
			{
				// On crypte
				if (pos < tclair.length())
				{
					// On n'a pas tout crypter
					clair.select(pos,pos+1);
					c = tclair.charAt(pos);
					// Characters outside A-Z, such as spaces or accented letters left after
					// uppercasing, produce no output but still advance pos.
					if (alphabet.indexOf(c)>=0)
					{
						// On ne traite que des lettres de l'alphabet
						trouve = false;
						// Copies filler cells from posc until the cursor reaches a hole; e.g. with
						// posc=0 and a hole at index 2 it emits trou[0] and trou[1], then the
						// letter.
						while (! trouve)
						{
							if (trou[posc] == '§')
								trouve = true;
							else
							{
								tcrypte+= trou[posc];
								// The length counts the newlines already added, so after the first
								// 35 characters each later line holds 34.
								if ((tcrypte.length()%35)==0)
									tcrypte+="\n";
								posc++;
								if (posc >=200)
									posc = 0;
							}
						}
						tcrypte+=c;
						if ((tcrypte.length()%35)==0)
							tcrypte+="\n";
						crypter.setText(tcrypte);
						// Steps past the hole just filled so the next letter lands in a later
						// hole.
						posc++;
						if (posc >=200)
							posc = 0;

						// Sauve
						cases[ncase]=c;
						ncase++;
						// When every hole shows a letter the slots are blanked, so the next letter
						// starts a fresh display while posc keeps moving.
						if (ncase >= nb_trou)
						{
							// On est au bout des trous
							ncase = 0;
							for (k=0; k< nb_trou;k++)
								cases[k] = ' ';
						}
					}
					pos++;
				}
				else
				{
					// On a tout crypter
					bcrypte.setLabel( "Crypter");
					bdecrypte.setEnabled(true);
					clair.setEditable (true);
					crypte=false;
					pos=0;
					tcrypte="";
					// Ends the run like pressing Stop; tcrypte is emptied but crypter keeps
					// showing the finished result.
					clair.select(0,0);
				}
				repaint();					
			}
			else
				if (decrypte)
				{
					// On décrypte
					if (pos < tclair.length())
					{
						// On n'a pas tout décrypter
						clair.select(pos,pos+1);
						c = tclair.charAt(pos);
						// Every A-Z character moves posc one cell, matching the
						// one-letter-per-cell output of encryption, and only those on a hole are
						// kept; the newlines added during encryption are not letters, so they
						// leave posc in step.
						if (alphabet.indexOf(c)>=0)
						{
							// On ne traite que des lettres de l'alphabet
							if (trou[posc] == '§')
							{
								tcrypte+= c;
								// Sauve
								cases[ncase]=c;
								ncase++;
								if (ncase >= nb_trou)
								{
									// On est au bout des trous
									ncase = 0;
									for (k=0; k< nb_trou;k++)
										cases[k] = ' ';

								}
							}
							posc++;
							if (posc >=200)
								posc = 0;
							if ((tcrypte.length()%35)==0 && pos >0)
								tcrypte+="\n";

							crypter.setText(tcrypte);
						}
						pos++;
					}
					else
					{
						// On a tout décrypter
						bdecrypte.setLabel( "Décrypter");
						bcrypte.setEnabled(true);
						clair.setEditable (true);
						decrypte=false;
						pos=0;
						tcrypte="";
						clair.select(0,0);
					}
					repaint();					
				}
		}
	}
	
	public void start() 
	{
		// Creates a thread only when none is recorded, so a second start() without stop() in
		// between launches nothing.
		if (monprocessus == null)
		{
			monprocessus = new Thread(this);
			monprocessus.start();
		}
	}
	
	public void stop() 
	{
		// Clearing the reference is the only stop signal; run() sees the mismatch and returns.
		monprocessus = null;
	}

	public void update(Graphics g) 
	{
		Graphics
			g1 = dessin.getGraphics();

		g1.setFont(police_interieure);

		if (le_fond != null)
		{
			int 
				x,
				y,
				h,
				l;

			// Tiling waits until the image size is known; while width or height is not positive
			// the background is skipped.
			h = le_fond.getHeight(this);
			l = le_fond.getWidth(this);

			if (h> 0 && l>0)
			{
				for (y=0; y<430; y+=h)
					for (x=0; x<390;x+=l)
						g1.drawImage(le_fond, x, y, l, h, this);
			}
		}

		g1.drawString("Message :",5,35);
		g1.drawString("Grille :",5,140);
		g1.drawString("Résultat :",5,310);

		g1.setFont(police_exterieure);
		g1.setColor(Color.blue);

		int
			i,
			j,
			k=0,
			l;

		// Cell l is in row l/20 and column l%20, 15 px wide and 16 px tall from (70,140); e.g.
		// cell 45 is row 2, column 5, with text at (145,172).
		for (l=0; l<200; l++)
		{
			i = l/20;
			j=l%20;

			if (trou[l] != '§')
				g1.drawString(""+trou[l], 70+j*15,140+i*16);
			else
			{
				g1.setColor(Color.white);
				g1.fillRect(68+j*15,128+i*16,13,14);
				g1.setColor(Color.black);
				g1.drawRect(68+j*15,128+i*16,13,14);
				// Holes are met in grid order, so the k-th hole displays cases[k].
				g1.drawString(""+cases[k], 70+j*15,140+i*16);
				k++;
				g1.setColor(Color.blue);
			}
		}

		g1.dispose();
		// The frame is copied in one call, so a half-drawn grid is never shown.
		g.drawImage (dessin, 0, 0, 390, 430, Color.white, null);
	}
}
