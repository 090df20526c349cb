package app.text;

import java.io.UnsupportedEncodingException;

public class StringDecoder {
	
	// key placeholder (1024 bytes)
	byte secondMask[] = new byte[1024];
	// key placeholder (permutation of 0..1023)
	int shuffleIndices[] = new int[1024];
	// key placeholder (24 bytes)
	byte unusedBytes[] = new byte[24];
	// key placeholder (1024 bytes)
	byte firstMask[] = new byte[1024];
		
		/**
		 * Undoes the encoding in place, so the caller's array is overwritten. Empty input, or a
		 * final block shorter than 24 bytes, makes the output length negative and throws.
		 */
		public String decode( byte[] input_bytes ) {
			
			int i;
			int j;
			int k;
			int len;
			int offset;
			byte b;
			int[] indices = new int[1024];

			len = input_bytes.length;

			//first unmasking

			int m;
			
			offset=1;
			for (i=offset;i<=len;i=i+1)
			{
			         // Reduces i to i mod 1024, so byte i-1 uses mask[i mod 1024]; byte 1024
			         // (i=1025) uses mask[1].
			         for (m=i;m>=1024;m=m-1024)
			            ;
			         b=input_bytes[i-1];
			         input_bytes[i-1]=(byte)(firstMask[m]^b);
			}

			//shuffling back

			int size;

			for (j=0;j < len;j=j + 1024) {
				
			         size = len - j;
			         if (size > 1024)
			                 size = 1024;
			         
			         k=0;
			         // Keeps the permutation's order but drops indices past a short final block.
			         for (i=0;i<=1023;i=i+1) {
			        	 
			        	 	/* if the amount of bytes left after this round is smaller than the index we also need to skip the amount*/
			        	 	  if( shuffleIndices[i] < size) {
			                 indices[k]=shuffleIndices[i];
			                 k++;
			        	 	}
			         }

			         /*ok, who would reverse the shuffling does have to start from the other end (algorithm inverted), 
			         due to the indices getting lost during the shuffling process*/
			         for (i=size-1;i>=0;i--) {
			                 // Swaps are undone last-first, since each swap depends on the ones
			                 // before it.
			                 b=input_bytes[i+j];
			                 input_bytes[i+j]=input_bytes[indices[i]+j];
			                 input_bytes[indices[i]+j]=b;
			         }
			         
			}

			// second unmasking

			for (i=offset;i<=len;i++)
			{
					for (m=i;m>=1024;m=m-1024)
			     	    ;
			     	b=input_bytes[i-1];
					input_bytes[i-1]=(byte)(secondMask[m]^b);
			}

			// removing the noise

			// Each 1024-byte block ends with 24 noise bytes; len=1100 gives two blocks and 1052
			// kept bytes.
			byte[] clean = new byte[len - (24 + ((len - 1) / 1024 * 24))];
			k = 0;
			for ( i = 0; i < len; ++i) {
								
				// if outside 24 bytes box keep the character;
				offset = i / 1024 * 1024;
				size = len - offset;
				
				if( size > 1024) {
					size = 1024;
				}				
                 if( i < offset + size - 24 ) {
                	 clean[ k++ ] = input_bytes[i];
                 }
			}

			String result;
			try {

				result = new String( clean, "UTF-8" );
				

			} catch (final UnsupportedEncodingException exception) {
				// Java always supports UTF-8, so this branch is not reached.
				result = "error while decoding";

			}

			return result;
		}



}
