import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
   Le OU Exclusif 
**/

public class Xor extends Applet implements ActionListener, Runnable
{
      TextArea clair, crypter;
      TextField cle;
      /**
       * Unlike the letters-only Vigenère key, the key is only trimmed, so any character, including
       * spaces, takes part.
       */
      String tclair="", tcrypte="", tcle="";
      Font police_exterieure;
      Font police_interieure;
      Image dessin;
      Image le_fond;
      
      Button bcrypte;
      Thread monprocessus;
      /**
       * pos indexes the message, lpos the key, and lg counts the current output line, where an
       * escape counts as 6.
       */
      int lpos=0, pos=0, lg=0;
      boolean en_cours=false;
      /**
       * Start as eight zeros so that the grid shows all eight cells before any run.
       */
      String bits_clair="00000000", bits_cle="00000000", bits_crypte="00000000";

                    
  public void actionPerformed (ActionEvent e) 
     {
      if( e.getSource()==bcrypte)
       {
        if( en_cours )
           {
            monprocessus=null;
            en_cours=false;
            clair.setEditable( true);
            bcrypte.setLabel("Crypter"); 
           }
         else
           {
            tcle = cle.getText().trim();
            tclair = clair.getText().trim();
            // Both must be non-empty: run takes tcle.charAt(lpos), which needs at least one key
            // character.
            if( tcle.length() > 0 && tclair.length() > 0)
              { 
               pos=0; lpos=0;lg=0; tcrypte="";
               clair.setEditable(false);
               bcrypte.setLabel("Stop"); 
               monprocessus = new Thread( this );
               en_cours = true; 
               monprocessus.start();
              }
           }
       }
	} 
   
public String getAppletInfo()
   {
    return "Titre : OU Exclusif "
        + "\nEcrit par: XYZ, 11/2000 "
        + "\n";
    }
    
    public void init() 
      { 
        MediaTracker tracker;
        setBackground( Color.white );
        police_exterieure = new Font("DialogInput",Font.BOLD,16);
        police_interieure = new Font("Serif",Font.PLAIN,12);
		dessin = createImage( 420,370);
        
        tracker = new MediaTracker( this);
        le_fond = getImage( getCodeBase(), "fond.gif");
        if( le_fond != null) 
        {
            tracker.addImage( le_fond,0);
            try{ tracker.waitForID( 0); }
            catch( InterruptedException ex){ le_fond=null;}
        }
        
                
        setLayout( null);
        cle = new TextField( "",30 );
        add( cle);
        cle.setBounds( 70,10,330,20);
        cle.setText( "D'AUBIGNE" );
        clair= new TextArea( "", 10,80);
        add( clair);
        clair.setBounds( 70,40,330,80);
        crypter= new TextArea( "", 10,80);
        add( crypter);
        crypter.setBounds( 70,230,330,100);
        crypter.setEditable(false);
        String t = "Voici moins de plaisirs, mais voici moins de peines,\n"
                  +"Le rossignol se tait, se taisent les Sirènes : \n"
                  +"Nous ne voyons cueillir ni les fruits ni les fleurs;\n"
                  +"L'espérance n'est plus bien souvent tromperesse;\n"
                  +"L'hiver jouit de tout. Bienheureuse vieillesse,\n"
                  +"La saison de l'usage et non plus des labeurs!\n";
        clair.setText( t);
        
       bcrypte= new Button( "Crypter");
       bcrypte.setBounds( 10,340,60,20);
       add( bcrypte);
       bcrypte.addActionListener( this);

      en_cours = false;
      }
      
     public void paint( Graphics g )
       {
        update( g);
       }
       
      public void run()
       {
        Thread moi = Thread.currentThread();
        char lambda, theta, car=' ';
        int xor;
        while( monprocessus == moi)
           {
            try{ moi.sleep( 100);  } 
           catch (InterruptedException e){}
            if( monprocessus != moi) break;

                if( pos < tclair.length()) 
                 {
                  // saut first records whether an escape was parsed, then whether the character is
                  // processed at all.
                  boolean saut=false;
                  lambda=tclair.charAt(pos);
                  // sequence d'echappement unicode : 4 chiffres hexadecimaux
                  if( lambda =='\\' && pos <= tclair.length()-6 
                     && (tclair.charAt( pos+1) =='u' 
                     || tclair.charAt( pos+1) =='U' ))
                    { String hex = tclair.substring( pos+2, pos+6);
                       try 
                         {
                          car = (char) Integer.valueOf( hex,16).intValue();
                          saut=true;
                          lambda = car;
                         }
                       catch ( Exception e) {saut=false;} 
                    }
                  if( saut)
                    { clair.select( pos,pos+6); pos=pos +6; }
                  else
                    { clair.select( pos,pos+1); pos++; 
                      // Codes below 20, such as newline (10), are skipped without using a key
                      // character, so line breaks do not shift the key.
                      if( lambda >= 20) saut=true;
                    }
                  if( saut) 
                     { 
                      clair.repaint();
                      
                      // The key repeats: after its last character lpos returns to 0.
                      theta = tcle.charAt( lpos);
                      cle.select(lpos, lpos+1);
                      cle.repaint();
                      lpos++;
                      if( lpos >= tcle.length() ) lpos=0;
                      // Only the low 8 bits are shown, padded to eight digits; the XOR below still
                      // uses the full code.
                      bits_clair = Integer.toString( lambda & 255, 2).trim();
                      while( bits_clair.length() < 8) bits_clair = '0' + bits_clair;
                      bits_cle = Integer.toString( theta & 255, 2).trim();
                      while( bits_cle.length() < 8) bits_cle = '0' + bits_cle;
                      // Example with the defaults: 'V' (86) XOR 'D' (68) gives 18, and 'o' (111)
                      // XOR the apostrophe (39) gives 72, which is 'H'. XOR is its own inverse, so
                      // the same key applied to a result code restores the original code.
                      xor = lambda ^ theta;
                      bits_crypte = Integer.toString( xor & 255,2).trim();
                      while( bits_crypte.length() < 8) bits_crypte = '0'+bits_crypte;
                       car = (char) xor;
                      if( xor<32 || xor > 254)
                        { 
                         String c = Integer.toHexString( xor).toUpperCase();
                         while( c.length() < 4) c = '0'+c;
                         tcrypte = tcrypte +"\\u" + c;
                         lg+=6;
                        }
                      else
                       {
                        tcrypte = tcrypte +car; 
                        lg++;
                       }
                       
                       // The length is checked after adding, so a line can pass 50 by up to five
                       // characters when it ends with an escape.
                       if( lg >= 50){ tcrypte = tcrypte + "\n"; lg=0; }
                       crypter.setText( tcrypte);
                       // Triggers update, which redraws the bit grid from the three strings just
                       // set.
                       repaint();
                    }
                 }
                else 
                 {
                  monprocessus=null; 
                  en_cours=false;
                  clair.setEditable(true);
                  bcrypte.setLabel("Crypter");
                 } 
             
           }
        }         
                        
                             
     public void start(){}
     /**
      * Ends any run when the applet is stopped, with the same effect as the Stop button.
      */
     public void stop()
     { 
      monprocessus=null; 
      en_cours=false;
      clair.setEditable(true);
      bcrypte.setLabel("Crypter");
     }
      
      public void update( Graphics g )
	{
      Graphics dg;
      int i, j;
      int h, l;
      
      // Everything is drawn on the dessin image first and then copied to the screen in one call.
      dg= dessin.getGraphics(); 
	dg.setFont( police_interieure );

    
   if( le_fond != null)
    {
    h = le_fond.getHeight( this);
    l = le_fond.getWidth( this);
    // The size is checked because a zero or negative tile size would make the tiling loops never
    // advance.
    if( h>0 && l>0)
      for( j=0; j<370; j +=h)
       {
        for( i=0; i<390; i+= l)
           {
            dg.drawImage( le_fond, i, j, l, h, this);
           } 
       }
    }
      dg.drawString( "Clé :", 5,25);
      dg.drawString( "Message :", 5,55);
      dg.drawString( "Code du texte clair :", 5,150); 
      dg.drawString( "Code de la clé :", 5,180);
      dg.drawString( "Code du cryptogramme :", 5,210);
      dg.drawString( "Chiffre :", 5, 240);
      dg.setFont( police_exterieure);
      dg.setColor( Color.black);
      dg.drawLine( 160,135,400,135);
      dg.drawLine( 160,160,400,160);
      dg.drawLine( 160,185,400,185);
      dg.drawLine( 160,215,400,215);
      // Nine vertical lines, 30 pixels apart, bound eight cells from x = 160 to x = 400, one per
      // bit.
      for( i=0; i< 9; i++) 
       dg.drawLine( 160+i*30,135,160+i*30,215);
      
      dg.setColor( Color.blue);
      // Each row writes bit i from the left into cell i, in blue, dark green and red for message,
      // key and result.
      for( i=0; i< 8; i++ ) 
        dg.drawString( String.valueOf( bits_clair.charAt(i)), 170+i*30,155);
      dg.setColor( Color.green.darker() );
      for( i=0; i< 8; i++ ) 
        dg.drawString( String.valueOf( bits_cle.charAt(i)),170+i*30,180);
      dg.setColor( Color.red);
      for( i=0; i< 8; i++ ) 
        dg.drawString( String.valueOf( bits_crypte.charAt(i) ),170+i*30,210);
      
     dg.dispose();
     g.drawImage( dessin,0,0,420,370,this);
     
      }
}
