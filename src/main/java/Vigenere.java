/*
 * Animates Vigenère encryption and decryption in an applet: pressing a button reads the key and
 * the message, and a background thread then handles one message character every 100 ms, appending
 * each result letter to the lower text area. The thread shares its progress with the event handler
 * and the drawing code through plain fields: pos indexes the message, ligne the key, col the
 * square column and lpos the output line length. The nested Dessin canvas redraws the 26-row
 * square from those fields after each step, so the highlighted key row and column follow the
 * computation. A run ends when the message is used up or when the button, relabelled Stop, is
 * pressed again; either way monprocessus is cleared so the thread loop exits.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.ScrollPane;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
   Le chiffre de Vigenere.
   Le carre de chiffrement comporte l'alphabet decale de n rangees.
   La lettre de la cle donne la rangee, la lettre du message la colonne,
   et leur croisement dans ce carre donne la lettre du cryptogramme.
**/

public class Vigenere extends Applet implements ActionListener, Runnable
{
      /**
       * clair holds the input for both directions; crypter only shows the result and is made
       * read-only in init.
       */
      TextArea clair, crypter;
      TextField cle;
      /**
       * Only these 26 letters are enciphered; a letter's index here is its column, or for a key
       * letter its row, in Carre.
       */
      String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
      /**
       * Row i is the alphabet rotated left by i, e.g. Carre[2] is "CDEF...ZAB"; filled in init.
       */
      String Carre[];
      /**
       * tclair is an uppercase snapshot of the message, tcrypte the output built so far, tcle the
       * key reduced to letters by calcule_cle.
       */
      String tclair="", tcrypte="", tcle="";
      Font police_exterieure;
      Font police_interieure;
      Image dessin;
      Image le_fond;
      
      Button bcrypte, bdecrypte;
      /**
       * Tells run which branch to take; a start sets one to true and the other to false.
       */
      boolean crypte = false, decrypte=false;
      Dessin le_canvas;
      ScrollPane défilement;
      Thread monprocessus;
      /**
       * ligne starts at -1 so that the first letter increments it to key index 0; -1 in ligne or
       * col also tells Dessin to draw no highlight.
       */
      int ligne=-1, col=-1, lpos=0, pos=0;
      /**
       * Decides whether a button press starts a run or stops the current one.
       */
      boolean en_cours=false;
                    
  public void actionPerformed (ActionEvent e) 
     {
      if( e.getSource()==bcrypte)
       {
        // Stopping only clears monprocessus; the thread notices at its next check and exits
        // without touching the fields again.
        if( en_cours )
           {
            pos=0; lpos=0; ligne=-1; col=-1; monprocessus=null;
            bcrypte.setLabel("Crypter"); 
            bdecrypte.setEnabled( true);
            clair.setEditable( true);
            cle.setEditable( true);
            en_cours=false;
           }
         else
           {
            // calcule_cle runs before the thread starts, so tcle is ready when the first letter is
            // processed.
            pos=0; lpos=0; ligne=-1; col=-1; calcule_cle();
            // Uppercasing lets lowercase letters match alphabet; accented letters stay outside it
            // and are skipped. Locking clair and cle below keeps the snapshot and the key in step
            // with what is shown.
            tclair = clair.getText().toUpperCase().trim(); tcrypte="";
            monprocessus = new Thread( this );
            monprocessus.start();
            bcrypte.setLabel("Stop"); bdecrypte.setEnabled( false);
            clair.setEditable(false);
            cle.setEditable( false);
            en_cours = true; crypte = true; decrypte=false;
           }
	} 
       else if( e.getSource()==bdecrypte)
       {
        if( en_cours )
           {
            pos=0; lpos=0; ligne=-1; col=-1; monprocessus=null;
            bdecrypte.setLabel("Décrypter"); 
            bcrypte.setEnabled( true);
            clair.setEditable( true);
            cle.setEditable( true);
            en_cours=false;
           }
         else
           {
            // Same start sequence as for encryption, with the flags selecting the decryption
            // branch in run.
            pos=0; lpos=0; ligne=-1; col=-1; calcule_cle();
            tclair = clair.getText().toUpperCase().trim(); tcrypte="";
            monprocessus = new Thread( this );
            monprocessus.start();
            bdecrypte.setLabel("Stop"); bcrypte.setEnabled( false);
            clair.setEditable(false);
            cle.setEditable( false);
            en_cours = true; decrypte = true; crypte=false;
          }
	} 
   }
   
/**
 * Keeps only A to Z from the uppercased key field and writes the result back, so "Jean de La
 * Fontaine" becomes "JEANDELAFONTAINE".
 */
public void calcule_cle()
   {
    String t = cle.getText().toUpperCase().trim();
    char lettre;
    tcle = "";
    for( int i=0; i< t.length(); i++)
       {
        lettre = t.charAt(i);
        if( alphabet.indexOf( lettre) >=0)
          { 
           tcle = tcle +lettre;
          }
       }
      cle.setText( tcle);
      // An empty key falls back to "A", row 0 of Carre, which maps every letter to itself; the
      // field itself stays empty.
      if( tcle.length()==0) tcle="A";
      // The square colours its rows by the key, so it is redrawn whenever the key changes.
      le_canvas.repaint();
   }
   
public String getAppletInfo()
   {
    return "Titre : Carré de Vigenere "
        + "\nEcrit par: XYZ, 11/2000 "
        + "\n";
    }
    
    public void init() 
      { 
        int i;
        MediaTracker tracker;
        setBackground( Color.white );
        police_exterieure = new Font("DialogInput",Font.BOLD,11);
        police_interieure = new Font("Serif",Font.PLAIN,12);
		dessin = createImage( 300,400);
        
        tracker = new MediaTracker( this);
        // The tracker blocks until the background image is loaded; if the wait is interrupted, no
        // background is drawn.
        le_fond = getImage( getCodeBase(), "fond.gif");
        if( le_fond != null) 
        {
            tracker.addImage( le_fond,0);
            try{ tracker.waitForID( 0); }
            catch( InterruptedException ex){ le_fond=null;}
        }
        
                
        // With no layout manager, every component is placed by the setBounds calls below.
        setLayout( null);
        cle = new TextField( "",30 );
        add( cle);
        cle.setBounds( 70,10,330,20);
        cle.setText( "Jean de La Fontaine" );
        clair= new TextArea( "", 10,80);
        add( clair);
        clair.setBounds( 70,40,330,80);
        crypter= new TextArea( "", 10,80);
        add( crypter);
        crypter.setBounds( 70,300,330,100);
        crypter.setEditable(false);
        String t ="Certain renard gascon, d'autres disent normand,\n";
        t = t + "Mourant presque de faim, vit en haut d'une treille\n";
        t = t+ "Des raisins murs apparemment\n";
        t = t + "Et couverts d'une peau vermeille.\n";
        t = t + "Le galant en eut fait volontier un repas;\n";
        t = t + "Mais, comme il n'y pouvait atteindre :\n";
        t = t + "«Ils sont trops verts, dit-il, et bon pour les goujats.»\n"; 
        t = t + "Fit-il pas mieux que de se plaindre ?\n\n";
        t = t + "Extrait de «Le renard et les raisins»\n";
        clair.setText( t);
        
        Carre= new String[26];
        for( i=0; i< 26; i++) 
          {
           // Example: for i = 3, substring(3, 26) + substring(0, 3) gives "DEF...ZABC".
           Carre[i]= alphabet.substring( i, 26) + alphabet.substring( 0, i); 
           }
           
      // The pane shows a 330 by 160 window onto the 300 by 400 canvas; run scrolls it vertically.
      défilement = new ScrollPane( ScrollPane.SCROLLBARS_AS_NEEDED);
      défilement.setSize( 530,90);
      le_canvas = new Dessin( this);
      le_canvas.setSize( 300,400);
      défilement.add( le_canvas);
      add( défilement);
      défilement.setBounds( 70,130,330,160);
      le_canvas.setSize( 300,400);
      défilement.setLocation( 70,130);


      bcrypte= new Button( "Crypter");
      bcrypte.setBounds( 10,405,60,20);
      add( bcrypte);
      bdecrypte= new Button( "Décrypter");
      bdecrypte.setBounds( 80,405,60,20);
      add( bdecrypte);
      bcrypte.addActionListener( this);
      bdecrypte.addActionListener( this);

      en_cours = false;
      // Called last because it repaints le_canvas, which must already exist.
      calcule_cle();
      }
      
     /**
      * paint delegates to update, which is overridden, so AWT's default update does not clear the
      * applet before drawing.
      */
     public void paint( Graphics g )
       {
        update( g);
       }
       
      public void run()
       {
        Thread moi = Thread.currentThread();
        int v;
        char lambda, theta;
        char car;
        int a, t;
        while( monprocessus == moi)
           {
           
            try{ moi.sleep( 100);  } 
           catch (InterruptedException e){}
            // Checked again after the sleep so that a Stop pressed during the sleep does not
            // process one more letter.
            if( monprocessus != moi) break;
            if( crypte)
              {
               if( pos < tclair.length()) 
                  {
                   lambda = tclair.charAt( pos);
                   clair.select( pos,pos+1);
                   clair.repaint();
                   pos++;
                   // A non-letter only advances pos: it uses no key letter and adds nothing to the
                   // output.
                   if( ( a = alphabet.indexOf( lambda))>=0 )
                      {
                       col = a; ligne++;
                       if( ligne < 0) ligne = 0;
                       // The key repeats: with the 16-letter default key, the 17th message letter
                       // uses key index 0 again.
                       if( ligne >= tcle.length() )
                        {
                         ligne =0;
                        }
                       cle.select( ligne, ligne+1);
                       theta = tcle.charAt( ligne);
                       t = alphabet.indexOf( theta);
                       // Example: key letter K (row 10) and message letter E (column 4) give
                       // Carre[10].charAt(4) = 'O'.
                       car = Carre[ t].charAt( col);
                       tcrypte = tcrypte +car;
                       lpos++;
                       // After 36 output letters a line break is added and the count restarts.
                       if( lpos > 35)
                        {
                         tcrypte = tcrypte + "\n";
                         lpos =0;
                        }
                       crypter.setText( tcrypte);
                       // Scroll offset follows the key row index, clamped at 0: row 2 gives -20,
                       // so 0; row 10 gives 100.
                       if( ( v = t*15 -50)<0) v = 0;
                       défilement.setScrollPosition( 0,v);
                              
                       }
                   }
                 else 
                  { 
                   // End of message: the same reset as Stop, done from the worker thread, and the
                   // thread loop then exits.
                   pos=0; ligne=-1; col=-1;
                   monprocessus=null; 
                   bcrypte.setLabel("Crypter"); 
                   bdecrypte.setEnabled( true);
                   clair.setEditable(true);
                   cle.setEditable(true);
                   en_cours=false;
                  }
               le_canvas.repaint(); 
               }
            else if( decrypte)
               {
                if( pos < tclair.length()) 
                 {
                  lambda=tclair.charAt(pos);
                  clair.select( pos,pos+1);
                  clair.repaint();
                  pos++;
                  if( alphabet.indexOf( lambda)>=0)
                      {
                       ligne++;
                       if( ligne<0) ligne=0;
                       if( ligne>= tcle.length()) ligne=0;
                       cle.select(ligne, ligne+1);
                       theta= tcle.charAt( ligne);
                       t = alphabet.indexOf( theta);
                       // The inverse lookup: 'O' is at index 4 in Carre[10], so with key K the
                       // letter is alphabet.charAt(4) = 'E'.
                       col = Carre[t].indexOf( lambda);
                       car = alphabet.charAt( col);
                       tcrypte= tcrypte + car;
                       
                       lpos++;
                       if( lpos > 35)
                        {
                         tcrypte = tcrypte + "\n";
                         lpos =0;
                        }
                                   
                       crypter.setText( tcrypte);
                       if( ( v = t*15 -50)<0) v = 0;
                       défilement.setScrollPosition( 0,v);
                        
                      }
                 }
                else 
                 {
                  pos=0; ligne=-1; col=-1;
                  monprocessus=null; 
                  bdecrypte.setLabel("Décrypter");
                  bcrypte.setEnabled( true);
                  clair.setEditable(true);
                  cle.setEditable(true);
                  en_cours=false;
                 } 
                le_canvas.repaint();
              
               } 
           }
        }         
                        
                             
     public void start(){}
     public void stop(){}
      
      /**
       * Tiles the background over the applet area and draws the labels beside the key, message,
       * square and result.
       */
      public void update( Graphics g )
	{
      int i, j;
      int h, l;
	g.setFont( police_interieure );

    
   if( le_fond != null)
    {
    h = le_fond.getHeight( this);
    l = le_fond.getWidth( this);
    // The size is checked because a zero or negative tile size would make the tiling loops never
    // advance.
    if( h>0 && l>0)
      for( j=0; j<430; j +=h)
       {
        for( i=0; i<390; i+= l)
           {
            g.drawImage( le_fond, i, j, l, h, this);
           } 
       }
    }
      g.drawString( "Clé :", 5,25);
      g.drawString( "Message :", 5,55);
      g.drawString( "Grille :", 5,150);
      g.drawString( "Chiffre :", 5, 310);
      }
         
/**
 * Canvas that draws the square; it reads everything from the outer applet and stores nothing of
 * its own.
 */
static class Dessin extends Canvas 
  {
   private final Vigenere outer;
	
	Dessin(Vigenere outer)
	{
         this.outer = outer;
	} 

	public void paint( Graphics g )
	{
		update(g);
	} 
	
	public void update( Graphics g )
	{
	  int i, j;
      char t;
      // ligne and col are copied once so that the whole frame uses one pair even if the thread
      // changes them during drawing.
      int ligne = outer.ligne, col = outer.col;
      
      
      
	// The frame is built on the outer dessin image and then copied in one drawImage call, so the
	// canvas is never shown half drawn.
	Graphics dg = outer.dessin.getGraphics();
   dg.setFont( outer.police_exterieure);
   dg.setColor( Color.white);
   dg.fillRect( 0,0,300,400);
   for( i=0; i< 26; i++)
     {
      dg.setColor( Color.black);
      // Rows are numbered 1 to 26 and drawn 16 pixels apart; the letters in a row are 10 pixels
      // apart.
      dg.drawString( String.valueOf(i+1), 10,10+i*16);
      dg.drawString( ":", 30,10+i*16);
      // A row is blue when its first letter, the key letter that selects it, occurs in the key.
      if( outer.tcle.indexOf( outer.Carre[i].charAt(0)) >=0 ) 
      dg.setColor( Color.blue);
      else dg.setColor( Color.gray);
      for( j=0; j< 26; j++)
       {
        dg.drawString( String.valueOf( outer.Carre[i].charAt(j)), 40+j*10,10+i*16);
       } 
     }
     
   
   // The active key row is redrawn in red over its blue version.
   if( ligne >=0 && ligne < outer.tcle.length() )
     {
      t= outer.tcle.charAt( ligne);
      i= outer.alphabet.indexOf( t);
      dg.setColor( Color.red);
      for( j=0; j< 26 ; j++)
           {
            dg.drawString( String.valueOf( outer.Carre[i].charAt(j)), 40+j*10,10+i*16);
            
           } 
      }
      
   // The active message column is redrawn in black down all 26 rows.
   if( col >=0 )
    {
     dg.setColor( Color.black);
       for( i=0; i< 26; i++)
           {
            dg.drawString( String.valueOf( outer.Carre[i].charAt( col) ), 40+ col*10,10+ i*16);
            
           } 
    }
			dg.dispose();
			g.drawImage( outer.dessin,0,0,300,400,Color.white,null);


		}
	}

}
