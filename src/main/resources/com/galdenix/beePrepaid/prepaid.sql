-- The prepaid module's tables and routines. It can be run again: nothing made earlier is changed.
create table if not exists prepaid (prepaiditemid varchar(20) primary key, sellitemid varchar(20),
  startdate date, enddate date, qty numeric(18,4), note varchar(200));
create table if not exists prepaidstock (stockid serial primary key, prepaidtrxno varchar(30),
  prepaiditemid varchar(20), bpid varchar(20), qty numeric(18,4), priceunit numeric(18,4), active boolean default true);
create table if not exists prepaidcard (cardno varchar(30) primary key, prepaiditemid varchar(20), bpid varchar(20),
  carddate date, cardqty numeric(18,4), refno varchar(30), reftype varchar(10));
create table if not exists prepaidbal (prepaiditemid varchar(20), bpid varchar(20), qtybal numeric(18,4),
  qtyused numeric(18,4), primary key (prepaiditemid, bpid));
-- What each redeeming sale took from which stock row, so that its void gives exactly that back.
create table if not exists prepaiduse (saleno varchar(30), stockid integer, qty numeric(18,4));

-- The item a prepaid item delivers.
create or replace function fgetprep_itemid(p_itemid varchar) returns varchar as
  'select sellitemid from prepaid where prepaiditemid = $1' language sql stable;

create or replace function spPrepaid_New(p_prepaiditemid varchar) returns void as $$
  update item set itemtype = 'PREP' where itemid = p_prepaiditemid;
$$ language sql;

create or replace function spPrepaid_Remove(p_prepaiditemid varchar) returns void as $$
  delete from prepaid where prepaiditemid = p_prepaiditemid;
$$ language sql;

-- A stock row per prepaid line of the sale: the delivered units and their unit price.
create or replace function spSale_NewPrepaid(p_saleno varchar) returns void as $$
  delete from prepaidstock where prepaidtrxno = p_saleno;
  insert into prepaidstock (prepaidtrxno, prepaiditemid, bpid, qty, priceunit, active)
  select h.saleno, d.itemid, h.custid, d.qty * p.qty, d.subtotal / nullif(d.qty * p.qty, 0), true
  from sale h join saled d on d.saleno = h.saleno join prepaid p on p.prepaiditemid = d.itemid
  where h.saleno = p_saleno order by d.saledno;
$$ language sql;

-- A void cancels the sale's units: its rows go inactive with nothing left.
create or replace function spSale_VoidPrepaid(p_saleno varchar) returns void as $$
  update prepaidstock set active = false, qty = 0 where prepaidtrxno = p_saleno;
$$ language sql;

create or replace function spSale_VoidUsePrepaid(p_saleno varchar) returns void as $$
  update prepaidstock s set qty = s.qty + u.qty
  from (select stockid, sum(qty) as qty from prepaiduse where saleno = p_saleno group by stockid) u
  where s.stockid = u.stockid;
  delete from prepaiduse where saleno = p_saleno;
$$ language sql;

-- Takes each PREP line's qty from the customer's active stock, earliest transaction first. What an
-- earlier run of the same sale took is given back first.
create or replace function spSale_NewUsePrepaid(p_saleno varchar) returns void as $$
declare
  l record;
  s record;
  need numeric;
  take numeric;
begin
  perform spSale_VoidUsePrepaid(p_saleno);
  for l in select d.itemid, d.qty, h.custid from saled d join sale h on h.saleno = d.saleno
           join item i on i.itemid = d.itemid where d.saleno = p_saleno and i.itemtype = 'PREP' loop
    need := coalesce(l.qty, 0);
    for s in select stockid, qty from prepaidstock where bpid = l.custid and prepaiditemid = l.itemid
             and active and qty > 0 order by prepaidtrxno, stockid for update loop
      exit when need <= 0;
      take := least(s.qty, need);
      update prepaidstock set qty = qty - take where stockid = s.stockid;
      insert into prepaiduse (saleno, stockid, qty) values (p_saleno, s.stockid, take);
      need := need - take;
    end loop;
    if need > 0 then
      raise exception 'Sisa saldo prepaid % untuk customer % tidak cukup', l.itemid, l.custid;
    end if;
  end loop;
end $$ language plpgsql;
